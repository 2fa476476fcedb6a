package password.auth

import android.os.Parcelable

/**
 * A screen of the password sign-in's back stack, kept across a restore (SetNewPassword: set a new
 * password with the reset token a codeword check gave).
 */
abstract class FocusState : Parcelable
