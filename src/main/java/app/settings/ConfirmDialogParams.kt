package app.settings

import kotlinx.parcelize.Parcelize

/**
 * The unregistration confirmation, shown as a bottom sheet over the settings (ChildEventConsumer
 * pushes it for the unregistration row; ScreenFunction kinds 2 and 1 build it).
 */
@Parcelize
object ConfirmDialogParams : RoutingParams()
