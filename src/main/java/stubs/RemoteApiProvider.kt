// Stands in for the host platform.
package com.intellij.platform.rpc.backend

import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor

interface RemoteApiProvider {
  /**
   * Providers add their APIs by calling this on a Sink they receive.
   */
  fun Sink.remoteApis()

  class Sink {
    val apis = HashMap<RemoteApiDescriptor<*>, RemoteApi<*>>()

    // Runs the factory immediately; a later registration under the same descriptor replaces the
    // earlier one.
    fun <T : RemoteApi<Unit>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T) {
      apis[descriptor] = implementation()
    }
  }
}
