/*
 * Keeps a project-wide state flow of profile group DTOs refreshed by a timer. On each
 * action-manager timer tick, a job is launched in the preemptive scope. The job reads the
 * project's applicable profile groups, converts each one to a DTO carrying its profiles and
 * current selection, and emits the list. The timer is registered when the service is built and
 * removed when the service is disposed. Until the first job finishes, readers see an empty list.
 */
package com.intellij.clion.profiles.backend

import com.intellij.clion.profiles.CLionProfileGroup
import com.intellij.clion.profiles.getApplicableCLionProfileGroups
import com.intellij.clion.profiles.getProfiles
import com.intellij.clion.profiles.rpc.CLionProfileDto
import com.intellij.clion.profiles.rpc.CLionProfileGroupDto
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.TimerListener
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.cidr.coroutines.PreemptiveCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Service(Service.Level.PROJECT)
class CLionProfileGroupCollector(val project: Project, coroutineScope: CoroutineScope) : Disposable.Default {
  /**
   * Starts as an empty list, and only the timer job writes to it; outside readers get the
   * read-only groups view.
   */
  internal val groupFlow = MutableStateFlow<List<CLionProfileGroupDto>>(emptyList())
  val groups = groupFlow.asStateFlow()
  private val preemptiveScope = PreemptiveCoroutineScope("CLion Profile Group Collector", coroutineScope)

  private inner class MyTimer : TimerListener {
    // any() lets the timer keep firing while a modal dialog is open.
    override fun getModalityState(): ModalityState = ModalityState.any()
    override fun run() {
      // The group lookup and conversion run in the preemptive scope, not in the timer callback
      // itself.
      preemptiveScope.launchCancelling {
        val groups = project.getApplicableCLionProfileGroups()
        val groupDtos = groups.map { it.toDto(project) }
        
        groupFlow.emit(groupDtos)
      }
    }
  }

  init {
    val timer = MyTimer()
    ActionManager.getInstance().addTimerListener(timer)

    // Ties timer removal to this service's disposal, so the action manager stops calling into a
    // disposed service.
    Disposer.register(this) {
      ActionManager.getInstance().removeTimerListener(timer)
    }
  }

  /**
   * Both the profile list and the selected profile are queried against the given project; a group
   * with no selection gets a null selectedProfle.
   */
  private fun CLionProfileGroup.toDto(project: Project): CLionProfileGroupDto {
    return CLionProfileGroupDto(
      id = id,
      name = name,
      availableProfiles = getProfiles(project).map { CLionProfileDto.toDto(it) },
      selectedProfle = getSelectedProfile(project)?.let { CLionProfileDto.toDto(it) },
      configurableId = configurableId
    )
  }

  companion object {
    fun getInstance(project: Project) : CLionProfileGroupCollector = project.service()
  }
}
