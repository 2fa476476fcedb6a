package app.dashboard2

import kotlinx.parcelize.Parcelize

/**
 * Tax-service notifications route (the dashboard's notifications card); SimpleRouteBuildLambda
 * builds it with route 1.
 */
@Parcelize
object NotificationsRoute : DecorationContent()
