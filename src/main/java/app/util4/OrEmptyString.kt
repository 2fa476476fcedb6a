package app.util4

/**
 * The string itself, or "" for null.
 */
fun String?.orEmptyString(): String = this ?: ""
