package app.banner

/**
 * What a banner's action button does when it is tapped.
 */
fun interface BannerActionListener {
    fun onAction()
}
