package app.servicecheck.store

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The service line editor, through the first commit's ServiceCheckStore: a fresh editor
 * starts and tells the screen to take its default route, without touching the state; one restored
 * from saved state stays where it was.
 */
class ServiceLineEditorStoreTest {

    private fun start(useCache: Boolean, news: MutableList<ConstraintContentLambda>): ServiceCheckStore {
        val bootstrapper = ServiceCheckBootstrapper(useCache)
        val store = ServiceCheckStore(
            EmptyBase(),
            ServiceCheckReducer(),
            newsPublisher = ServiceCheckNewsPublisher(),
            bootstrapper = bootstrapper
        )
        Observable.wrap(store.news).subscribe { news.add(it) }
        bootstrapper.emitSignal()
        return store
    }

    @Test
    fun aFreshEditorTakesTheDefaultRouteAndKeepsItsState() {
        val news = ArrayList<ConstraintContentLambda>()
        val initial = EmptyBase()
        val bootstrapper = ServiceCheckBootstrapper(false)
        val store = ServiceCheckStore(initial, ServiceCheckReducer(), newsPublisher = ServiceCheckNewsPublisher(), bootstrapper = bootstrapper)
        Observable.wrap(store.news).subscribe { news.add(it) }
        bootstrapper.emitSignal()

        assertEquals(listOf<ConstraintContentLambda>(InstanceD.INSTANCE), news)
        assertSame(initial, store.state)
    }

    @Test
    fun aRestoredEditorStaysWhereItWas() {
        val news = ArrayList<ConstraintContentLambda>()
        start(useCache = true, news = news)
        assertTrue(news.isEmpty())
    }
}
