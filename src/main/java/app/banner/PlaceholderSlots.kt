package app.banner

/**
 * The click handler shared by the action buttons of one [banner]: the tapped action runs, and the
 * banner is dismissed, since it has been answered.
 */
class PlaceholderSlots(private val banner: NotificationBanner) : (BannerAction) -> Unit {

    override fun invoke(action: BannerAction) {
        action.listener.onAction()
        banner.dismiss()
    }
}
