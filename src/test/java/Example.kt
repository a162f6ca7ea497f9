/*
 * Exercises profile selection end to end. A simple group goes into the global list, and the select
 * helper acts like the frontend: it fills a provider Sink, looks the API up by descriptor, selects
 * a profile and then returns the first non-empty group snapshot.
 */
import com.intellij.clion.profiles.*
import com.intellij.clion.profiles.backend.*
import com.intellij.clion.profiles.rpc.*
import com.intellij.openapi.project.Project
import com.intellij.platform.project.*
import com.intellij.platform.rpc.backend.RemoteApiProvider
import fleet.rpc.remoteApiDescriptor
import kotlin.test.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking

// A group as a host plugin registers it.
class ExampleGroup(override val id: String, val profiles: List<String>, val applicable: Boolean = true) : CLionProfileGroup {
  /**
   * Starts on the first profile, and an empty list makes construction throw
   * NoSuchElementException.
   */
  var selected = profiles.first()
  override val name = id
  override val configurableId: String? = null
  override fun isApplicable(project: Project) = applicable
  override fun getAvailableProfiles(project: Project) = profiles.map { CLionProfile(it, it) }
  override fun getSelectedProfile(project: Project) = CLionProfile(selected, selected)
  override fun setSelectedProfile(profileId: String, project: Project) { selected = profileId }
}

// The frontend's calls.
suspend fun select(project: ProjectId, groupId: String, profileId: String): List<CLionProfileGroupDto> {
  val sink = RemoteApiProvider.Sink()
  with(CLionProfilesRemoteApiProvider()) { sink.remoteApis() }
  val api = sink.apis[remoteApiDescriptor<CLionProfilesRemoteApi>()] as CLionProfilesRemoteApi
  api.selectProfile(project, groupId, profileId)
  // Suspends past empty emissions until some applicable group shows up.
  return api.applicableGroups(project).first { it.isNotEmpty() }
}

fun main(args: Array<String>) = runBlocking {
  CLionProfileGroup.groups += ExampleGroup("build", args.toList())
  // With args Debug Release, the group starts on Debug and the call selects Release.
  println(select(Project("example").projectId(), "build", args.last()))
}

class ExampleTest {
  @Test(timeout = 10_000)
  fun selectsProfileOfApplicableGroup() = runBlocking {
    val group = ExampleGroup("build", listOf("Debug", "Release"))
    // The off group is registered but not applicable, so the expected snapshot holds only build.
    CLionProfileGroup.groups += listOf(group, ExampleGroup("off", listOf("X"), false))
    val project = Project("test").projectId()
    val (debug, release) = listOf("Debug", "Release").map { CLionProfileDto(it, it) }
    val groups = listOf(CLionProfileGroupDto("build", "build", listOf(debug, release), release, null))
    assertEquals(groups, select(project, "build", "Release"))
    // An unknown group id is expected to leave build's selection at Release.
    select(project, "none", "Debug")
    assertEquals("Release", group.selected)
    // A ProjectId matching no open project is expected to complete without emitting anything.
    assertEquals(emptyList(), CLionProfilesRemoteApiImpl().applicableGroups(ProjectId("closed")).toList())
  }
}
