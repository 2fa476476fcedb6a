package app.settings

import kotlinx.parcelize.Parcelize

/**
 * The settings root's progress screen (ChildEventConsumer pushes it while unbinding from the tax
 * service or unregistering runs): the loading layout, built by ScreenFunction kind 0.
 */
@Parcelize
object SettingsScreenParams : RoutingParams()
