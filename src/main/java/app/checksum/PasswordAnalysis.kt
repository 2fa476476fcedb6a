package app.checksum

/**
 * The kinds of characters a password lacks ([charClass]) and its [score] from 0 to 100: 25 for each
 * kind it has (digits, upper-case, lower-case, non-word). The password screen colours its progress
 * bar by the score: red up to 25, yellow up to 75, green above.
 */
data class PasswordAnalysis(
    val charClass: PasswordCharClass,
    val score: Int
)
