package app.banner

/**
 * How a banner action's button looks: which of the banner's button layouts it is inflated from.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    TEXT,
}
