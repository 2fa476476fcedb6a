package registration

/**
 * The button that a refusal or a registration clarification offers ("buttonType" in the
 * profile): retry the registration or write to support. [description] is the server's string;
 * None has none, so a missing button type maps to it.
 */
enum class ClarificationType(val description: String?) {
    None(null),
    Retry("Retry"),
    Support("Support");

    companion object {
        /**
         * The button for the server's [description]; a null or unknown one gives None.
         */
        @JvmStatic
        fun fromDescription(description: String?): ClarificationType =
            values().firstOrNull { it.description == description } ?: None
    }
}
