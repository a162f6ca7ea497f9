// Stands in for the host's RPC layer.
package fleet.rpc

import kotlin.reflect.KClass

interface RemoteApi<Metadata>

typealias RemoteApiDescriptor<T> = KClass<T>

inline fun <reified T : RemoteApi<*>> remoteApiDescriptor() = T::class
