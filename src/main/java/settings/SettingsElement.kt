package settings

/**
 * A row of the settings screen, in the order [SettingsActor] lists them: the phone number, the
 * password, the PIN, the tax service permissions, unbinding from the tax service and
 * unregistration.
 */
enum class SettingsElement {
    PHONE,
    PASSWORD,
    PIN,
    PERMISSIONS,
    UNBINDING,
    UNREGISTRATION,
}
