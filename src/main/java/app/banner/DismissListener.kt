package app.banner

/**
 * Hears that a banner was dismissed (swiped away, closed, or replaced by the next one); the
 * banner is already hidden when it runs.
 */
fun interface DismissListener {
    fun onDismiss(banner: SwipeBannerLayout)
}
