package app.root2

import kotlinx.parcelize.Parcelize

/**
 * Nothing is shown; the router attaches no screen for it.
 */
@Parcelize
object EmptyRoute : Route()

/**
 * The splash screen shown while the app starts.
 */
@Parcelize
object SplashRoute : Route()

/**
 * Registration or login of a user who has no session.
 */
@Parcelize
object RegistrationRoute : Route()

/**
 * The full-screen loading layout.
 */
@Parcelize
object LoadingRoute : Route()

/**
 * Block screen for a rooted device: a title, a description and an image, no button
 * (BlockScreenFactory case 2).
 */
@Parcelize
object DashboardRoute2 : Route()

/**
 * Block screen that asks to update the app, with an update button (BlockScreenFactory case 3).
 */
@Parcelize
object BlockScreenRoute : Route()
