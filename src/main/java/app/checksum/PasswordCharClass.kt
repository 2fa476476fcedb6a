package app.checksum

/**
 * Which kinds of characters a new password lacks: digits, upper-case letters, lower-case letters
 * and non-word characters (anything but letters, digits and '_'). The password screen picks its
 * "don't forget ..." note by ordinal, so the constants must not be reordered.
 */
enum class PasswordCharClass {
    IS_EMPTY,
    NO_DIGIT,
    NO_UPPER,
    NO_LOWER,
    NO_NON_WORD,
    NO_UPPER_DIGIT,
    NO_LOWER_DIGIT,
    NO_DIGIT_NON_WORD,
    NO_UPPER_LOWER,
    NO_UPPER_NON_WORD,
    NO_LOWER_NON_WORD,
    NO_UPPER_LOWER_DIGIT,
    NO_UPPER_DIGIT_NON_WORD,
    NO_LOWER_DIGIT_NON_WORD,
    NO_UPPER_LOWER_NON_WORD,
    IS_VALID;

    /** True when the password has every kind of character. */
    val isValid: Boolean
        get() = this == IS_VALID
}
