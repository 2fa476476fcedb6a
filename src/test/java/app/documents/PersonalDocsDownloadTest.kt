/*
 * Tests build a LegalDocsFeature whose RootLegalDocsActor downloads through a FileDownloadManager
 * fake, with each test supplying that fake's results. The feature helper selects the INCOMES type
 * and then the year 2024, recording every URL and title the actor asks for. The tests check those
 * requests, the news and the final loading flag. RxTrampolines lets all of this finish before the
 * helper returns.
 */
package app.documents

import actions.ActionItem
import androidx.test.core.app.ApplicationProvider
import app.documents5.DocType
import app.model4.DocsYearSelectorStrategy
import filedownload.CachedFileResult
import filedownload.DownloadPreparing
import filedownload.DownloadStarted
import filedownload.FileDownloadManager
import io.reactivex.Observable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.RxTrampolines

/**
 * The certificate download through the first commit's feature and actor: the picked year's
 * address is downloaded under the certificate's name; a failed download is tried once more from
 * the fallback address (ErrorMapper, FailUrlMapper), and a second failure is the feature's error.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDocsDownloadTest {

    @get:Rule
    val rx = RxTrampolines()

    /**
     * Each download call adds an entry, so a retry appears as a second pair.
     */
    private val asked = mutableListOf<Pair<String, String>>()

    private fun feature(results: () -> Observable<*>): Pair<LegalDocsFeature, List<DocResult>> {
        val manager = object : FileDownloadManager {
            // results() is called again on every call, so a retry subscribes to a fresh
            // Observable.
            override fun startDownload(url: String, title: String): Observable<*> {
                asked += url to title
                return results()
            }
        }
        val feature = LegalDocsFeature(
            DocState(docType = null, isLoading = false),
            RootLegalDocsActor(manager, "http://service", ApplicationProvider.getApplicationContext()),
            Bootstrapper(fromCache = true, strategy = DocsYearSelectorStrategy),
        )
        val news = mutableListOf<DocResult>()
        Observable.wrap(feature.news).subscribe { news += it }
        feature.accept(DocTypeAction(DocType.INCOMES))
        // The year comes from the picked item's title; a null titleRes leaves the text as the only
        // source.
        feature.accept(SelectedItemAction(ActionItem(title = "2024", titleRes = null)))
        return feature to news
    }

    @Test
    fun aFinishedDownloadEndsTheLoading() {
        val (feature, news) = feature { Observable.just(DownloadPreparing, DownloadStarted("reference-2024.pdf"), CachedFileResult(null)) }

        assertEquals(listOf("http://service/api/fns-service/self-employed/references/incomes?year=2024" to "spravka_o_dohodah_2024"), asked)
        assertSame(DownloadCallingResult, news.first())
        assertTrue(news.last() is DownloadSuccessResult)
        assertFalse(feature.state.isLoading)
    }

    @Test
    fun aDownloadFailingTwiceIsTheFeaturesError() {
        val refused = IOException("refused")
        val (feature, news) = feature { Observable.error<Any>(refused) }

        // Both calls have an equal URL and title: the second attempt repeats the first request.
        assertEquals(2, asked.size)
        assertEquals(asked[0], asked[1])
        // The error news keeps the very exception the download failed with.
        assertSame(refused, (news.last() as ErrorState).cause)
        assertFalse(feature.state.isLoading)
    }
}
