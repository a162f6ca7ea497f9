// Stands in for the host platform.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

object Disposer {
  private val children = HashMap<Disposable, MutableList<Disposable>>()

  @Synchronized
  fun register(parent: Disposable, child: Disposable) = children.getOrPut(parent) { mutableListOf() }.add(child)

  /**
   * Takes the child list out under the lock, then disposes children depth first outside it, and
   * only then the parent itself.
   */
  fun dispose(d: Disposable) {
    synchronized(this) { children.remove(d) }?.forEach(::dispose)
    d.dispose()
  }
}
