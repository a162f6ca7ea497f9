/*
 * Declares the remote contract for profile groups. Data classes copy a profile's id and name and
 * capture one group with its profiles and current selection. The API streams a project's
 * applicable groups as a Flow and selects a profile by group id and profile id.
 */
package com.intellij.clion.profiles.rpc

import com.intellij.clion.profiles.CLionProfile
import com.intellij.platform.project.ProjectId
import fleet.rpc.RemoteApi
import kotlinx.coroutines.flow.Flow

data class CLionProfileDto(val id: String, val name: String) {
  companion object {
    fun toDto(profile: CLionProfile) = CLionProfileDto(profile.id, profile.name)
  }
}

data class CLionProfileGroupDto(
  val id: String,
  val name: String,
  val availableProfiles: List<CLionProfileDto>,
  val selectedProfle: CLionProfileDto?,
  val configurableId: String?,
)

interface CLionProfilesRemoteApi : RemoteApi<Unit> {
  suspend fun applicableGroups(projectId: ProjectId): Flow<List<CLionProfileGroupDto>>
  suspend fun selectProfile(projectId: ProjectId, groupId: String, profileId: String)
}
