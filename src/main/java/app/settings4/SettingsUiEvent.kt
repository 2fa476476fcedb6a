package app.settings4

import app.settings3.SettingItem

/**
 * What the settings screen's view ([SettingsRib]) reports: a row tapped, the biometry switch
 * turned, the exit button pressed.
 */
sealed class SettingsUiEvent

/** The row [item] was tapped. */
class SettingClicked(val item: SettingItem) : SettingsUiEvent()

/** The biometry switch was turned by the user to [isChecked]. */
class BiometrySwitched(val isChecked: Boolean) : SettingsUiEvent()

/** The exit button was pressed. */
object ExitPressed : SettingsUiEvent()
