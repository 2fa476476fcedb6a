package codeword

/**
 * What the codeword step finds wrong with the hint to the codeword: it must not give the codeword
 * away, may hold letters, digits, spaces and common punctuation, needs letters and is at most
 * [MAX_LENGTH] characters long.
 */
enum class HintValidation {
    VALID,
    REMOVE_CODEWORD,
    INVALID,
    NO_LETTERS,
    TOO_LONG;

    companion object {
        const val MAX_LENGTH = 100
        private const val PUNCTUATION = ".,-!?:;()\"'«»"

        /** Checks [hint] against the rules; [codeword] is the one typed, which the hint must not contain. */
        fun of(hint: String, codeword: String): HintValidation {
            val text = hint.trim()
            val word = codeword.trim()
            return when {
                word.isNotEmpty() && text.contains(word, ignoreCase = true) -> REMOVE_CODEWORD
                !text.all { it.isLetterOrDigit() || it.isWhitespace() || it in PUNCTUATION } -> INVALID
                text.length > MAX_LENGTH -> TOO_LONG
                text.isNotEmpty() && text.none { it.isLetter() } -> NO_LETTERS
                else -> VALID
            }
        }
    }
}
