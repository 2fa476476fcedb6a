package codeword

/**
 * What the codeword step finds wrong with a typed codeword: it must be one word of letters (digits
 * and a hyphen may join them) from [MIN_LENGTH] to [MAX_LENGTH] characters. [CONTAINS_E] is no
 * error: a codeword with «ё» is taken, and the screen reminds the user that «е» and «ё» differ.
 */
enum class CodewordValidation {
    VALID,
    CONTAINS_E,
    TOO_SHORT,
    TOO_LONG,
    NO_LETTERS,
    MULTIPLE_WORDS,
    INVALID;

    /** Whether a codeword with this result may be sent. */
    val isAccepted: Boolean
        get() = this == VALID || this == CONTAINS_E

    companion object {
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 30

        /** Checks [codeword] (spaces around it are not part of it) against the rules, the word's shape first. */
        fun of(codeword: String): CodewordValidation {
            val word = codeword.trim()
            return when {
                word.any { it.isWhitespace() } -> MULTIPLE_WORDS
                !word.all { it.isLetterOrDigit() || it == '-' } -> INVALID
                word.length > MAX_LENGTH -> TOO_LONG
                word.length < MIN_LENGTH -> TOO_SHORT
                word.none { it.isLetter() } -> NO_LETTERS
                word.contains('ё', ignoreCase = true) -> CONTAINS_E
                else -> VALID
            }
        }
    }
}
