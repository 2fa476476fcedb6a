/*
 * Collapses the permissions response into a single PermissionState, renaming its flags and
 * resolving the missing permission codes into enums.
 */
package app.mapper

import app.enums.Permission
import banking.PermissionState
import ru.mirorio.onboarding.ribs.repository.dto.PermissionResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PermissionsListResponseDto

class PermissionsMapper : (PermissionsListResponseDto) -> PermissionState {

    override operator fun invoke(dto: PermissionsListResponseDto): PermissionState {
        val value: PermissionResponseDto = dto.value
        val missingPermissions: List<String> = value.missingPermissions
        // isRegistered becomes ready, isBound becomes complete and hasAllPermissions becomes
        // valid. Each missing code is looked up among the Permission codes, and an unknown one
        // becomes NONE. For example, two unknown codes give two NONE entries, so the list always
        // has as many entries as the input.
        return PermissionState(
            state = value.state,
            ready = value.isRegistered,
            complete = value.isBound,
            valid = value.hasAllPermissions,
            missingPermissions = missingPermissions.map { permission ->
                Permission.values().find { it.code == permission } ?: Permission.NONE
            }
        )
    }
}
