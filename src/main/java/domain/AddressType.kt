package domain

/**
 * Which of the person's addresses is asked for: the registration address, the actual address,
 * the temporary registration (TEMPORARY in the address feature), or none known.
 */
enum class AddressType {
    REGISTRATION,
    ACTUAL,
    TEMPORARY_REGISTRATION,
    UNKNOWN;

    companion object {
        /** The temporary registration, by the shorter name the address feature uses. */
        @JvmField
        val TEMPORARY = TEMPORARY_REGISTRATION
    }
}
