package registration.confirmbysms

import android.os.Parcelable

/**
 * What an SMS code confirms: the phone number at sign-in (PhoneConfirmation) or the signing of a
 * document (DocumentSigning). Both know the phone the code was sent to. Kept in the SMS screen's
 * saved state.
 */
sealed class ConfirmMethod : Parcelable {
    abstract val phone: String
}
