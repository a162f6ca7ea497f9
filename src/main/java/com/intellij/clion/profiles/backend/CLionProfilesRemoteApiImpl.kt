/*
 * Serves the profile RPC calls on the backend by resolving the project from its id. It then either
 * returns the collector's shared group flow or applies a profile choice. An unknown project id
 * yields an empty flow or a no-op.
 */
package com.intellij.clion.profiles.backend

import com.intellij.clion.profiles.getApplicableCLionProfileGroups
import com.intellij.clion.profiles.rpc.CLionProfileGroupDto
import com.intellij.clion.profiles.rpc.CLionProfilesRemoteApi
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class CLionProfilesRemoteApiImpl : CLionProfilesRemoteApi {
  override suspend fun applicableGroups(projectId: ProjectId): Flow<List<CLionProfileGroupDto>> {
    // emptyFlow completes without emitting, so the caller gets no list at all.
    val project = projectId.findProjectOrNull() ?: return emptyFlow()
    return CLionProfileGroupCollector.getInstance(project).groups
  }

  override suspend fun selectProfile(projectId: ProjectId, groupId: String, profileId: String) {
    val project = projectId.findProjectOrNull() ?: return
    // Looks the group up among the currently applicable groups rather than the collector's last
    // emitted list; an unmatched id is ignored.
    val group = project.getApplicableCLionProfileGroups().firstOrNull { it.id == groupId  } ?: return
    group.setSelectedProfile(profileId, project)
  }
}
