package app.region.input

import kotlinx.parcelize.Parcelize

/**
 * The main region input screen, where the back stack starts. It carries no payload.
 */
@Parcelize
object AllPermissionsConfiguration : EmptyState()
