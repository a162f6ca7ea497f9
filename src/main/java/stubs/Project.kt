// Stands in for the host platform.
package com.intellij.openapi.project

import com.intellij.openapi.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*

class Project(val name: String) : Disposable {
  // SupervisorJob stops one failing coroutine from cancelling its siblings; dispose cancels them
  // all.
  val scope = CoroutineScope(SupervisorJob())
  val services = HashMap<Class<*>, Any>()

  // Each constructed project stays in the global open list until disposed, which is where lookups
  // by id search.
  init { openProjects += this }

  override fun dispose() {
    openProjects -= this
    scope.cancel()
  }

  companion object {
    val openProjects = CopyOnWriteArrayList<Project>()
  }
}
