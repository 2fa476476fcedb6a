package registration2

import app.model2.ProfileOnlyPayload
import kotlinx.parcelize.Parcelize

/**
 * The password is forgotten: the codeword check of the profile in [payload]
 * (app.profile.VerificationBuilder), which exchanges the codeword for a reset token.
 */
@Parcelize
data class VerifyCodeword(val payload: ProfileOnlyPayload) : DecorationContent()

/**
 * A new password, set with the reset [token] that the codeword check gave.
 */
@Parcelize
data class NewPassword(val token: String) : DecorationContent()
