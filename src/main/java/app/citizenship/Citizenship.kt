package app.citizenship

/**
 * A citizenship the onboarding knows. [code] is the country code of the citizenship dictionary and of the save
 * request (MediaHelper.fromCode maps a dictionary code back, an unknown code giving [None]); [title] is the
 * country's name shown in the citizenship list. The name of the constant is what parcels carry.
 */
enum class Citizenship(val code: String, val title: String) {
    None("", ""),
    RUS("RU", "Россия"),
    BLR("BY", "Беларусь"),
    KAZ("KZ", "Казахстан"),
    ARM("AM", "Армения"),
    KGZ("KG", "Киргизия");

    companion object {
        /**
         * The citizenship whose [code] equals [code]; the first declared one wins and an unknown
         * code gives [None].
         */
        @JvmStatic
        fun fromCode(code: String): Citizenship = values().firstOrNull { it.code == code } ?: None
    }
}
