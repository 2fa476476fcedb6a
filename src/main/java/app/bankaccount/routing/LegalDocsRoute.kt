package app.bankaccount.routing

import kotlinx.parcelize.Parcelize

/**
 * The service terms section (the menu's terms row): the legal documents root listing the
 * service's terms. [ProfileEventConsumer] names it DecorationUpdateScope.
 */
@Parcelize
object LegalDocsRoute : RouteBase()
