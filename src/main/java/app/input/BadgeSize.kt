package app.input

/**
 * The size of a counter badge (createBadgeDrawable): its height, and its width for one, two or
 * more digits, grow from SMALL to LARGE.
 */
enum class BadgeSize {
    SMALL,
    MEDIUM,
    LARGE,
}
