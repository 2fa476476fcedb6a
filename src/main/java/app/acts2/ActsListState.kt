package app.acts2

import app.acts.ActSummary
import app.signing3.DocumentModel

/**
 * What the acts list screen shows: the acts loaded for signing (the acts list model).
 */
interface ActsListState {

    /** The acts to sign ([DocumentModel]s), as the signing root's documents feature loaded them. */
    val actsList: List<*>

    /** The list's rows: each act's id, date and partner. */
    fun items(): ItemList =
        ItemList(actsList.mapTo(ArrayList()) { act -> (act as DocumentModel).let { ActSummary(it.documentId, it.addedAtUtc, it.companyName) } })
}
