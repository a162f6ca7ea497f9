// Stands in for the host platform.
package com.jetbrains.cidr.coroutines

import kotlinx.coroutines.*

class PreemptiveCoroutineScope(val name: String, private val parentScope: CoroutineScope) {
  private var job: Job? = null

  // Cancels the previous job before launching, so each new block supersedes the last;
  // synchronization keeps the swap atomic.
  @Synchronized
  fun launchCancelling(block: suspend CoroutineScope.() -> Unit) {
    job?.cancel()
    job = parentScope.launch(block = block)
  }
}
