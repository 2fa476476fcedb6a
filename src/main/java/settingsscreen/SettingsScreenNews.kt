package settingsscreen

/**
 * What the settings screen tells the settings root (ChildEventConsumer kind 1): a row, the biometry
 * switch or the exit button was used, and the root opens the step that follows.
 */
sealed class SettingsScreenNews

/** The tax service permissions row: the root opens the permissions update. */
object PermissionsClicked : SettingsScreenNews()

/** The biometry switch was turned on: the root confirms the PIN before biometry is enabled. */
object EnableBiometricClicked : SettingsScreenNews()

/** The biometry switch was turned off. */
object DisableBiometricClicked : SettingsScreenNews()

/** The PIN row: the root confirms the current PIN, then asks for a new one. */
object ChangePinClicked : SettingsScreenNews()

/** The password row: the root opens the password change. */
object ChangePasswordClicked : SettingsScreenNews()

/** The unbinding row: the root unbinds the account from the tax service. */
object UnbindClicked : SettingsScreenNews()

/** The exit button: the user leaves the account. */
object ExitClicked : SettingsScreenNews()

/** The unregistration row: the root asks for the reason and a confirmation. */
object UnRegistrationClicked : SettingsScreenNews()

/** The permissions row while the tax service registration is pending: the root shows the waiting screen. */
object FnsRegistrationPendingClicked : SettingsScreenNews()
