package app.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a password is being set, kept in the password screen's payload: a password change from the
 * settings ([PasswordStateIdle]), or one during sign-in ([FlagPayload]: with the screen's empty view
 * when its flag is false); the reset by codeword has its own strategy.
 */
abstract class PasswordState : Parcelable

/**
 * The password change from the settings: the screen's title asks to change the password.
 */
@Parcelize
object PasswordStateIdle : PasswordState()
