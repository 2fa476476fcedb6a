/*
 * Supplies one of two validation values per kind. The companion's two shared instances feed
 * Kotlin's lazy, so each lazy builds its set or Regex once.
 */
package network.api

import kotlin.jvm.internal.Lambda

// kind 0 yields the document field names, any other kind the Cyrillic text pattern
class ValidationRulesFunction(val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // The pattern accepts one or more Cyrillic letters, digits, dots, commas, hyphens or
        // spaces.
        return when (kind) {
            0 -> hashSetOf(
                "name",
                "surname",
                "last_name",
                "patronymic",
                "birth_place",
                "authority"
            )

            else -> Regex(pattern = "[а-яёА-ЯЁ\\d.,\\- ]+")
        }
    }

    companion object {
        @JvmField
        val FIELD_NAMES = ValidationRulesFunction(0)

        @JvmField
        val CYRILLIC_TEXT_REGEX = ValidationRulesFunction(1)
    }
}
