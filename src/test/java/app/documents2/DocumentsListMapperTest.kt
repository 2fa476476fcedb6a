/*
 * Feeds DocumentsListMapper hand-built State values and checks its rows and its chip model. One
 * test uses three documents, two filter groups and a page still loading. The other uses no
 * documents in two load states. The mapper takes only the app's resources, so row titles come from
 * the app's strings.
 */
package app.documents2

import app.documents.items.EmptyDocumentsItem
import app.documents.items.LoadingItem
import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.parcel.DateFilter
import app.parcel.FiltersModel
import app.parcel.SelfEmployedAcceptanceActFilter
import app.signing3.DocumentModel
import app.source.DocumentItem
import app.states.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The archive list's rows and chips from its state: acts and agreements only, dated by the local
 * day of their UTC time; the loader after a page that has more; the no-result row once a load
 * came back empty; the chips count the filter groups in use.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsListMapperTest {

    /**
     * The Robolectric application's resources give the row titles, such as "Акт от 05.03.2024".
     */
    private val mapper = DocumentsListMapper(RuntimeEnvironment.getApplication().resources)

    /**
     * Every document shares one time, the first status and one counterparty, and only id and type
     * vary. Any difference between rows therefore comes from the type alone.
     */
    private fun document(id: String, type: DocumentType) =
        DocumentModel(id, "2024-03-05T12:00:00.000", "title", type, DocumentStatus.entries.first(), "ООО «Вектор»")

    @Test
    fun actsAndAgreementsBecomeRowsAndTheChipsCountTheFiltersInUse() {
        // The acts filter and a date filter are two groups in use, so selectedCount is 2. No
        // agreements filter is set, so that chip stays off.
        val filters = FiltersModel(SelfEmployedAcceptanceActFilter(true, "SelfEmployedAcceptanceAct"), DateFilter("2024", "3", "Март 2024"))
        // The UNKNOWN document sits between the two kept ones. It must be dropped while the other
        // two keep their order.
        val documents = listOf(document("a", DocumentType.ACT), document("u", DocumentType.UNKNOWN), document("c", DocumentType.SELFEMPLOYED_AGREEMENT))

        val view = mapper(State(documents, "20", filters, isNextPageLoading = true))

        val rows = view.documentsList
        // 12:00 UTC stays on 5 March in any zone within twelve hours of UTC, so the expected date
        // holds on most machines.
        assertEquals(listOf("Акт от 05.03.2024", "Договор от 05.03.2024"), rows.filterIsInstance<DocumentItem>().map { it.title })
        assertEquals(listOf("a", "c"), rows.filterIsInstance<DocumentItem>().map { it.id })
        assertTrue(rows.last() is LoadingItem)
        with(view.filtersChipsViewModel) {
            assertEquals(2, selectedCount)
            assertEquals(listOf(true, false, true), listOf(filtersChecked, selfEmployedAgreementsChecked, actsChecked))
        }
    }

    @Test
    fun anEmptyLoadedPageShowsTheNoResultRowAndNoFilterLeavesTheChipOff() {
        // Both calls use the same empty list and no filters, and only the second field differs.
        // With "EOF" the mapper gives the no-result row; with the empty string it gives no rows.
        val loaded = mapper(State(emptyList(), "EOF", FiltersModel(), isNextPageLoading = false))
        val notLoaded = mapper(State(emptyList(), "", FiltersModel(), isNextPageLoading = false))

        assertTrue(loaded.documentsList.single() is EmptyDocumentsItem)
        assertEquals(emptyList<Any>(), notLoaded.documentsList)
        assertEquals(false, loaded.filtersChipsViewModel.filtersChecked)
    }
}
