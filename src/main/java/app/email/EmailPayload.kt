/*
 * Parcelable input for the email screen, holding an email address that may be null.
 */
package app.email

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailPayload(
    val email: String?
) : Parcelable {
    override fun toString() = "Payload(email=$email)"
}
