/*
 * Carries encrypted PIN bytes from the settings view into handleWish.
 */
package app.settings2

public class EncryptedPinEvent(
    val encryptedPin: ByteArray,
) : SettingsViewEvent()
