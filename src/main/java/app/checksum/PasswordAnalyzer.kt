package app.checksum

/**
 * Checks a new password against the rules of the password screens: at least six characters, and
 * digits, upper-case and lower-case letters (non-word characters make it stronger).
 */
class PasswordAnalyzer {

    /** How many characters [password] lacks of the minimum six (IS_VALID at six or more). */
    fun checkStrength(password: String): PasswordStrength =
        PasswordStrength.values()[minOf(password.length, MIN_LENGTH)]

    /** The kinds of characters [password] lacks and its score (25 for each kind it has). */
    fun checkCharClasses(password: String): PasswordAnalysis {
        if (password.isEmpty()) return PasswordAnalysis(PasswordCharClass.IS_EMPTY, 0)
        val digit = password.any { it.isDigit() }
        val upper = password.any { it.isUpperCase() }
        val lower = password.any { it.isLowerCase() }
        val nonWord = password.any { !it.isLetterOrDigit() && it != '_' }
        val score = listOf(digit, upper, lower, nonWord).count { it } * SCORE_PER_KIND
        val charClass = when {
            digit && upper && lower && nonWord -> PasswordCharClass.IS_VALID
            digit && upper && lower -> PasswordCharClass.NO_NON_WORD
            upper && lower && nonWord -> PasswordCharClass.NO_DIGIT
            digit && lower && nonWord -> PasswordCharClass.NO_UPPER
            digit && upper && nonWord -> PasswordCharClass.NO_LOWER
            lower && nonWord -> PasswordCharClass.NO_UPPER_DIGIT
            upper && nonWord -> PasswordCharClass.NO_LOWER_DIGIT
            upper && lower -> PasswordCharClass.NO_DIGIT_NON_WORD
            digit && nonWord -> PasswordCharClass.NO_UPPER_LOWER
            digit && lower -> PasswordCharClass.NO_UPPER_NON_WORD
            digit && upper -> PasswordCharClass.NO_LOWER_NON_WORD
            nonWord -> PasswordCharClass.NO_UPPER_LOWER_DIGIT
            lower -> PasswordCharClass.NO_UPPER_DIGIT_NON_WORD
            upper -> PasswordCharClass.NO_LOWER_DIGIT_NON_WORD
            digit -> PasswordCharClass.NO_UPPER_LOWER_NON_WORD
            // Only '_' characters: every kind is missing; ask for letters and a digit.
            else -> PasswordCharClass.NO_UPPER_LOWER_DIGIT
        }
        return PasswordAnalysis(charClass, score)
    }

    private companion object {
        const val MIN_LENGTH = 6
        const val SCORE_PER_KIND = 25
    }
}
