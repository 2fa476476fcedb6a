package app.permissions

import kotlinx.parcelize.Parcelize

/**
 * The permissions update opened to review the tax service permissions and update them (the
 * settings' permissions row), not to wait for a re-registration ([StartProcessOfReRegistration]).
 */
@Parcelize
object PermissionsList : PayloadStrategy()
