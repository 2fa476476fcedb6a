package app.banner

/**
 * The side a banner is swiped towards.
 */
enum class Direction {
    LEFT,
    RIGHT,
}
