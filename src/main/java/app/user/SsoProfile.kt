/*
 * Parcelable account profile with an id, contact details and their verification flags, password
 * and codeword presence, names and a codeword hint.
 */
package app.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoProfile(
    val id: String,
    val phoneNumber: String,
    val phoneNumberVerified: Boolean,
    val email: String,
    val emailVerified: Boolean,
    val hasPassword: Boolean,
    val hasCodeword: Boolean,
    val givenName: String,
    val familyName: String,
    val middleName: String,
    val codewordHint: String
) : Parcelable
