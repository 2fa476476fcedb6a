package app.input

/**
 * Size classes of a count badge (createBadgeDrawable): each gives the badge's height and its
 * widths for one, two and more digits.
 */
enum class BadgeSize {
    SMALL,
    MEDIUM,
    LARGE,
}
