/*
 * Holds the field error (nullable) and the button enabled flag; phoneFieldValue is not kept as a
 * property.
 */
package phone.input

class PhoneInputState(
    phoneFieldValue: String,
    val error: String?,
    val enabled: Boolean,
)
