/*
 * Parcelable singleton route for the loading screen; it carries no data.
 */
package app.dashboard2

import kotlinx.parcelize.Parcelize

@Parcelize
object LoadingLayoutRoute : DecorationContent()
