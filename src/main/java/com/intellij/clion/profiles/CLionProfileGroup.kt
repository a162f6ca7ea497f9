/*
 * Profile groups register in one shared global list, and for a given project each group reports
 * whether it applies, lists its profiles and reads or changes which profile is selected.
 */
package com.intellij.clion.profiles

import com.intellij.openapi.project.Project

data class CLionProfile(val id: String, val name: String)

interface CLionProfileGroup {
  val id: String
  val name: String
  val configurableId: String?
  fun isApplicable(project: Project): Boolean
  fun getAvailableProfiles(project: Project): List<CLionProfile>
  fun getSelectedProfile(project: Project): CLionProfile?
  fun setSelectedProfile(profileId: String, project: Project)

  companion object {
    // Filled by the host with its plugins' groups.
    val groups = mutableListOf<CLionProfileGroup>()
  }
}

/**
 * Calls isApplicable again on every invocation and keeps the groups in registration order.
 */
fun Project.getApplicableCLionProfileGroups() = CLionProfileGroup.groups.filter { it.isApplicable(this) }

fun CLionProfileGroup.getProfiles(project: Project) = getAvailableProfiles(project)
