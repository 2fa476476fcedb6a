package signing3

import android.os.Parcelable

/**
 * What a confirm-by-SMS [Payload] asks to confirm: the phone at registration ([PhoneConfirmation])
 * or a document signature ([DocumentSigning]). Both know the phone the code goes to and how long
 * the sent code lives.
 */
sealed class SigningStep : Parcelable {
    abstract val phone: String
    abstract val codeTtlMs: Long

    /**
     * The resend timer's delay at the screen's start: a new code can be asked for once the sent
     * one has expired.
     */
    fun createTimer(): Long = codeTtlMs
}
