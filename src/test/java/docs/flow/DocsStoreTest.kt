/*
 * Unit-tests DocsStore wired with its real reducer, actor, news publisher and bootstrapper, with
 * no Android runner. Each test builds a store for one docs section, collects its news into a list,
 * feeds an action through accept and asserts the state and news straight after, with no waiting.
 */
package docs.flow

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection
import app.documents5.DocType as DownloadType

/**
 * The documents feature's actor-reducer-news cycle, through the first commit's DocsStore: an
 * action goes through the actor to an effect, the reducer folds it into the state, and the news
 * publisher turns it into news.
 */
class DocsStoreTest {

    /**
     * The bootstrapper's enabled flag defaults to true, and the docs list starts empty, so any
     * docs in the state came from an action or the bootstrapper.
     */
    private fun store(section: zalralia.DocsSection, bootstrapped: Boolean = true) = DocsStore(
        initialState = DocsState(strategy = section, docs = emptyList()),
        reducer = DocsReducer(),
        actor = DocsActor(),
        newsPublisher = DocsNewsPublisher(),
        bootstrapper = DocsBootstrapper(enabled = bootstrapped),
    )

    /**
     * Subscribe before the first accept so that no news is missed; the subscription is never
     * disposed and keeps filling the list.
     */
    private fun DocsStore.newsList(): MutableList<DocsNews> =
        ArrayList<DocsNews>().also { list -> Observable.wrap(news).subscribe { list.add(it) } }

    @Test
    fun loadFillsTheStateWithTheSectionsDocumentsAndPublishesNoNews() {
        val store = store(ServiceTermsSection)
        val news = store.newsList()

        store.accept(LoadDocsAction)

        // List equality also checks order, so the reducer must keep the four service-terms types
        // in exactly this sequence.
        assertEquals(
            listOf(
                DocType.CONSENT_PERSONAL_DATA,
                DocType.POLITIC_PERSONAL_DATA,
                DocType.TERMS_OF_USE,
                DocType.TERMS_OF_SERVICE,
            ),
            store.state.docs,
        )
        // Loading changes only the state; it must not publish news.
        assertTrue(news.isEmpty())
    }

    @Test
    fun bootstrapperLoadsThePersonalCertificatesOnceStarted() {
        // Built disabled, so nothing loads until emitSignal; the empty check below proves the
        // store did not load by itself.
        val bootstrapper = DocsBootstrapper(enabled = false)
        val store = DocsStore(
            initialState = DocsState(strategy = PersonalDocsSection, docs = emptyList()),
            reducer = DocsReducer(),
            actor = DocsActor(),
            newsPublisher = DocsNewsPublisher(),
            bootstrapper = bootstrapper,
        )
        assertTrue(store.state.docs.isEmpty())

        bootstrapper.emitSignal()

        assertEquals(listOf(DocType.DOWNLOAD_INCOME, DocType.DOWNLOAD_REGISTRATION), store.state.docs)
    }

    @Test
    fun openUrlIsPublishedAsNewsWithTheSameUrlAndLeavesTheStateAlone() {
        val store = store(ServiceTermsSection)
        val news = store.newsList()
        val before = store.state

        store.accept(OpenUrlAction("https://example.org/terms"))

        assertEquals(1, news.size)
        assertEquals("https://example.org/terms", (news.single() as OpenUrlNews).docUrl)
        // The state is compared by equals with the snapshot from before the action, so
        // OpenUrlAction must leave it unchanged.
        assertEquals(before, store.state)
    }

    @Test
    fun docTypeIsPublishedAsShowDocTypeNews() {
        val store = store(PersonalDocsSection)
        val news = store.newsList()

        store.accept(DocTypeAction(DownloadType.INCOMES))

        // DownloadType is the alias for app.documents5.DocType, a different enum from the DocType
        // this package keeps in the state.
        assertEquals(DownloadType.INCOMES, (news.single() as ShowDocTypeNews).docType)
    }

    @Test
    fun closeIsPublishedAsCloseNews() {
        val store = store(PersonalDocsSection)
        val news = store.newsList()

        store.accept(CloseDocsAction())

        assertTrue(news.single() is CloseDocsNews)
    }

    @Test
    fun disposedStoreIgnoresFurtherActions() {
        val store = store(ServiceTermsSection)

        // The store is disposed before the action, so the load must not reach the state.
        store.dispose()
        store.accept(LoadDocsAction)

        assertTrue(store.state.docs.isEmpty())
    }
}
