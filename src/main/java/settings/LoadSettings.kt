package settings

/**
 * Wish: load the settings data and the tax service permissions.
 */
object LoadSettings : Payload()
