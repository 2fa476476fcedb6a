package app.settings4

import settings.AuthTimerState
import settings.BooleanBox
import settings.Payload
import settings.RequestFocus
import settings.ReviewPermissions
import settings.ShowLoadingLayout
import settings.ShowMessage
import settings.UnRegistrationFeature
import settings.SettingsElement

/**
 * The settings feature's action for each view event: a tapped row asks for its step (the phone
 * row only informs, and asks for nothing), the switch turns biometry on or off, the exit button
 * asks to leave. The feature answers each with the news the settings root acts on.
 */
class SettingsUiEventMapper : (SettingsUiEvent) -> Payload? {

    override fun invoke(event: SettingsUiEvent): Payload? = when (event) {
        is SettingClicked -> when (event.item.type) {
            SettingsElement.PHONE -> null
            SettingsElement.PASSWORD -> ShowLoadingLayout
            SettingsElement.PIN -> RequestFocus
            SettingsElement.PERMISSIONS -> ReviewPermissions
            SettingsElement.UNBINDING -> AuthTimerState
            SettingsElement.UNREGISTRATION -> UnRegistrationFeature
        }
        is BiometrySwitched -> BooleanBox(event.isChecked)
        is ExitPressed -> ShowMessage
    }
}
