// Stands in for the host platform.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.application.ModalityState
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.fixedRateTimer

interface TimerListener : Runnable {
  fun getModalityState(): ModalityState
}

/**
 * Runs every registered listener in turn on one daemon timer thread every 500 ms, starting on
 * first access, so a slow listener delays the rest.
 */
object ActionManager {
  /**
   * Copy-on-write lets listeners be added or removed while a tick iterates over its own snapshot.
   */
  private val listeners = CopyOnWriteArrayList<TimerListener>()

  init {
    fixedRateTimer(daemon = true, period = 500) { listeners.forEach { it.run() } }
  }

  fun getInstance() = this
  fun addTimerListener(listener: TimerListener) = listeners.add(listener)
  fun removeTimerListener(listener: TimerListener) = listeners.remove(listener)
}
