/*
 * Registers the profile RPC interface so that remote calls are handled by a new
 * CLionProfilesRemoteApiImpl built from the factory lambda.
 */
package com.intellij.clion.profiles.backend

import com.intellij.clion.profiles.rpc.CLionProfilesRemoteApi
import com.intellij.platform.rpc.backend.RemoteApiProvider
import fleet.rpc.remoteApiDescriptor

class CLionProfilesRemoteApiProvider : RemoteApiProvider {
  override fun RemoteApiProvider.Sink.remoteApis() {
    remoteApi(remoteApiDescriptor<CLionProfilesRemoteApi>()) {
      CLionProfilesRemoteApiImpl()
    }
  }
}
