package permission

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A screen's runtime permission request in flight: the screen asks for [PermissionState.permission]
 * and writes the user's answer ([PermissionState.isLastResult]) back into [stateFlow].
 */
class PermissionViewModel {
    val stateFlow = MutableStateFlow(PermissionState())
}

/** The permission asked for last (null before any) and whether the user granted it (null until answered). */
data class PermissionState(
    val permission: String? = null,
    val isLastResult: Boolean? = null,
)
