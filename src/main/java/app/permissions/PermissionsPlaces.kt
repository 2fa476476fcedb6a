package app.permissions

import kotlinx.parcelize.Parcelize

/** The permissions root's first place: nothing shown until its feature reports. */
@Parcelize
object InitialConfiguration : WaitingState()

/** The loading layout. */
@Parcelize
object LoadingLayoutConfiguration : WaitingState()

/** The tax-service app connection (give the app its rights in «Мой налог»). */
@Parcelize
object RalreZaConfiguration : WaitingState()

/** The all-permissions screen: the tax service granted the app every permission it asks for. */
@Parcelize
object AllPermissionsConfiguration : WaitingState()
