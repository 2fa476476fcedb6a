package app.bankaccount.routing

import kotlinx.parcelize.Parcelize

/**
 * The personal documents section (the menu's personal documents row): the legal documents root
 * with the certificates, each downloaded for a year picked in its selector.
 */
@Parcelize
object NoRoute : RouteBase()
