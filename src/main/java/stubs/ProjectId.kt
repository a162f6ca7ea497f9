// Stands in for the host platform.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val name: String)

fun Project.projectId() = ProjectId(name)

fun ProjectId.findProjectOrNull() = Project.openProjects.firstOrNull { it.projectId() == this }
