package account

/**
 * The person's registration status as self-employed, as the self-employed service reports it
 * ("status" in the profile). [value] is the server's string.
 */
enum class BusinessActivityType(val value: String) {
    None(""),
    NotRegistered("NotRegistered"),
    Registered("Registered"),
    Refused("Refused"),
    Unregistering("Unregistering"),
    Unregistered("Unregistered");

    companion object {
        /**
         * The status for the server's [code]; an unknown or empty code gives None.
         */
        @JvmStatic
        fun fromCode(code: String?): BusinessActivityType =
            values().firstOrNull { it.value == code } ?: None
    }
}
