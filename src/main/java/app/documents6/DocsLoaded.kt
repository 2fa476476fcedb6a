package app.documents6

import banking.ClarificationItem

/**
 * The documents the service asks for, in its order.
 */
internal class DocsLoaded(val docsList: List<ClarificationItem>) : Effect()
