package app.payload

import kotlinx.parcelize.Parcelize

/**
 * The profile was selected again while the settings show: the settings close what they show.
 */
@Parcelize
object CancelEvent : EncryptedReceiptPayload()
