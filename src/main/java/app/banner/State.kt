package app.banner

/**
 * Where a banner's swipe gesture stands: [IDLE] while it is followed or snaps back, [DISMISSING]
 * once it went past the threshold and the banner slides out.
 */
enum class State {
    IDLE,
    DISMISSING,
}
