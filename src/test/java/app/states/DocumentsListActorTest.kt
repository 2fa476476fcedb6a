package app.states

import app.parcel.DefaultDocumentFilter
import app.parcel.FiltersModel
import app.parcel.SelfEmployedAcceptanceActFilter
import app.parcel.SelfEmployedAgreementFilter
import filedownload.FileDownloadManager
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The archive list's type chips: a chip of the active type resets the type filter, a checked chip
 * of another type takes over, an unchecked one of another type changes nothing; the end of the
 * list asks for a next page only while there is one.
 */
class DocumentsListActorTest {

    private val actor = DocumentsListActor("http://backend", object : FileDownloadManager {
        override fun startDownload(url: String, title: String): Observable<*> = Observable.empty<Any>()
    })

    private val agreements = State(emptyList(), "", FiltersModel(SelfEmployedAgreementFilter(true, "SelfEmployedAgreement")), false)

    private fun filterAfter(wish: Wish, state: State = agreements): List<Any> =
        actor(state, wish).toList().blockingGet().map { (it as FiltersChangedEffect).filtersModel.documentFilter }

    @Test
    fun typeChipsToggleTheTypeFilter() {
        assertEquals(listOf(DefaultDocumentFilter()), filterAfter(FilterChangeWish(SelfEmployedAgreementFilter(false, "SelfEmployedAgreement"))))
        val acts = SelfEmployedAcceptanceActFilter(true, "SelfEmployedAcceptanceAct")
        assertEquals(listOf(acts), filterAfter(FilterChangeWish(acts)))
        assertEquals(emptyList<Any>(), filterAfter(FilterChangeWish(SelfEmployedAcceptanceActFilter(false, "SelfEmployedAcceptanceAct"))))
    }

    @Test
    fun theListsEndAsksForTheNextPageUntilTheLastOne() {
        assertEquals(listOf(NoteState.INSTANCE), actor(agreements.copy(continuationToken = "20"), YieldState.INSTANCE).toList().blockingGet())
        assertEquals(emptyList<Any>(), actor(agreements.copy(continuationToken = "EOF"), YieldState.INSTANCE).toList().blockingGet())
    }
}
