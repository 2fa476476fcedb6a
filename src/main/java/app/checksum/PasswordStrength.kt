package app.checksum

/**
 * How far a new password is from the minimum length of six characters. The constants stand in
 * length order: the password screen picks its "N symbols left" note by ordinal (1 to 5 are the
 * lengths still too short), so they must not be reordered.
 */
enum class PasswordStrength {
    IS_EMPTY,
    ONE_SYMBOL,
    TWO_SYMBOLS,
    THREE_SYMBOLS,
    FOUR_SYMBOLS,
    FIVE_SYMBOLS,
    IS_VALID
}
