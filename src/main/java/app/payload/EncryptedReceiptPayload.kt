package app.payload

import android.os.Parcelable

/**
 * What the profile container tells its settings child: close what it shows ([CancelEvent]), or
 * the registration status changed ([RegistrationStatusPayload]).
 */
abstract class EncryptedReceiptPayload : Parcelable
