package app.dashboard2

import kotlinx.parcelize.Parcelize

/**
 * A route that shows no child screen: RootRouter gives it no children.
 */
@Parcelize
object ProfileSettingsRoute : DecorationContent()
