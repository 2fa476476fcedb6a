package registration.confirmbysms

import kotlinx.parcelize.Parcelize

/**
 * SMS confirmation of a phone number; parcelable so it can be kept in saved state.
 */
@Parcelize
data class PhoneConfirmation(
    public val confirmToken: String,
    public override val phone: String,
    public val codeTtlMs: Long
) : ConfirmMethod() {}
