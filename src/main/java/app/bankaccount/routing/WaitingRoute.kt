package app.bankaccount.routing

import kotlinx.parcelize.Parcelize

/**
 * The profile's documents section (the menu's documents row): the signing root with its default
 * strategy, every document to sign. [ProfileEventConsumer] names it WaitingConfiguration.
 */
@Parcelize
object WaitingRoute : RouteBase()
