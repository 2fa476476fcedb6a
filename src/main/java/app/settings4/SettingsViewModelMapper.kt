package app.settings4

import android.content.Context
import app.settings3.SettingItem
import ru.selnotix.sol.R
import settings.PermissionsCheckResult
import settings.SettingsElement
import settings.State

/**
 * The settings screen's view model from the settings feature's state: one row a settings element
 * in the feature's order (the phone number shown under its title, the permissions row with what the
 * tax service check found), the biometry switch and the app's version.
 */
class SettingsViewModelMapper(private val context: Context) : (State) -> ViewModel {

    override fun invoke(state: State): ViewModel = ViewModel(
        isLoading = state.isLoading,
        isBiometryAvailable = state.isBiometryAvailable,
        isBiometryEnabled = state.isBiometryEnabled,
        settingsList = state.elements.mapTo(ArrayList()) { row(it, state) },
        appVersionText = context.getString(R.string.settings_app_version, versionName()),
    )

    private fun row(element: SettingsElement, state: State): SettingItem = when (element) {
        SettingsElement.PHONE -> SettingItem(element, "+${state.profile.phoneNumber}", context.getString(R.string.settings_row_phone))
        SettingsElement.PASSWORD -> SettingItem(element, context.getString(R.string.settings_row_password), null)
        SettingsElement.PIN -> SettingItem(element, context.getString(R.string.settings_row_pin), null)
        SettingsElement.PERMISSIONS -> SettingItem(element, context.getString(R.string.settings_row_permissions), permissionsSubtitle(state))
        SettingsElement.UNBINDING -> SettingItem(element, context.getString(R.string.settings_row_unbinding), null)
        SettingsElement.UNREGISTRATION -> SettingItem(element, context.getString(R.string.settings_row_unregistration), null)
    }

    /** What the permissions check found; nothing while the user has every permission. */
    private fun permissionsSubtitle(state: State): String? = when (state.permissionsState) {
        PermissionsCheckResult.USER_IS_NOT_REGISTERED -> context.getString(R.string.settings_permissions_not_registered)
        PermissionsCheckResult.USER_IS_NOT_BOUNDED -> context.getString(R.string.settings_permissions_not_bound)
        PermissionsCheckResult.USER_HAS_MISSING_PERMISSIONS ->
            context.getString(R.string.settings_permissions_missing, state.missingPermissions.size)
        PermissionsCheckResult.USER_HAS_ALL_PERMISSIONS -> null
    }

    private fun versionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
