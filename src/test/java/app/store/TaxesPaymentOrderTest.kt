package app.store

import android.app.Application
import filedownload.DownloadDenied
import filedownload.FileDownloadManager
import io.reactivex.Observable
import java.io.IOException
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.RxTrampolines
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed

/**
 * The taxes root's feature (MviStore over TaxesActor): the payment order asked for in
 * January is the previous year's December's; a download refused (no storage permission) or failed
 * ends as its effect says, and only the failure is news.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxesPaymentOrderTest {

    @get:Rule
    val rx = RxTrampolines()

    private val asked = ArrayList<String>()

    /** The store with a download manager that answers [answer] and records the addresses asked for. */
    private fun store(answer: Observable<Any>): Pair<MviStore, List<News?>> {
        val backend = BackendServer()
        val repository = backend.signInSelfEmployed("79001250142", "device-42").selfEmployedRepository()
        val downloads = object : FileDownloadManager {
            override fun startDownload(url: String, title: String): Observable<*> = answer.doOnSubscribe { asked += "$url|$title" }
        }
        val january = { Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 15) } }
        val store = MviStore(TaxesState(events = false), TaxesActor(repository, downloads, "https://api.example", january), PaymentSource(false))
        val news = ArrayList<News?>()
        Observable.wrap(store.news).subscribe { news += it }
        backend.shutdown()
        return store to news
    }

    @Test
    fun theOrderAskedInJanuaryIsDecembersAndARefusedDownloadIsNoNews() {
        val (store, news) = store(Observable.just(DownloadDenied()))

        store.accept(TextFieldSyncEffect)

        assertEquals(
            listOf("https://api.example/api/fns-service/self-employed/taxes/payment-order?year=2026&month=12|kvitanciya_2026_12.pdf"),
            asked,
        )
        assertTrue(news.isEmpty())
    }

    @Test
    fun aFailedDownloadIsTheRootsNews() {
        val failure = IOException("no network")
        val (store, news) = store(Observable.error(failure))

        store.accept(TextFieldSyncEffect)

        assertSame(failure, (news.single() as ErrorEffect).cause)
    }
}
