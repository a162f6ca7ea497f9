// Stands in for the host platform.
package com.intellij.openapi.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.CoroutineScope

annotation class Service(val value: Level) {
  enum class Level { PROJECT }
}

/**
 * Keeps at most one instance per class per project, built through a constructor taking the project
 * and its scope, and getConstructor throws if the class lacks one. Disposable services are
 * registered under the project, so disposing the project through Disposer disposes them first.
 */
inline fun <reified T : Any> Project.service(): T = synchronized(services) {
  services.getOrPut(T::class.java) {
    T::class.java.getConstructor(Project::class.java, CoroutineScope::class.java).newInstance(this, scope)
      .also { if (it is Disposable) Disposer.register(this, it) }
  } as T
}
