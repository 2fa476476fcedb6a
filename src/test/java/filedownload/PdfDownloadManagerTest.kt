/*
 * Runs PdfDownloadManager against a local BackendServer. Each test signs a TokenSession in through
 * an ApiComponent store whose HTTP client adds AuthorizationInterceptor, then builds the file API,
 * a Room-backed repository and the manager with a permission stub. A granted download is handed to
 * Robolectric's shadow DownloadManager and recorded in the DAO, and the result stream then waits
 * for the system's completion broadcast. When that broadcast reports a failure, the manager
 * fetches the file itself and writes it into a MediaStore Downloads row served by
 * MediaStoreDouble. A refused permission ends in DownloadDenied.
 */
package filedownload

import android.app.Application
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.room.Room
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.download.DownloadedFilesDao_Impl
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import component.AccessTokenHelper
import io.reactivex.Observable
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionRequester
import ru.selnotix.core.downloadManager.db.DownloadedFilesDatabase
import ru.selnotix.sol.R
import server.BackendServer
import server.TokenSession
import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * A file of the backend is handed to the system download manager with the session's
 * token, under the name the server gives it, and recorded in the downloaded-files table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfDownloadManagerTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own server, session
     * and database.
     */
    private val backend = BackendServer()
    private val session = TokenSession(backend, "79123456789", "device-1")
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the assertions call the DAO directly from the test
     * thread.
     */
    private val database = Room.databaseBuilder(context, DownloadedFilesDatabase::class.java, "downloaded_files")
        .allowMainThreadQueries().build()
    private val dao = database.downloadedFilesDao() as DownloadedFilesDao_Impl
    private lateinit var baseUrl: String
    private lateinit var api: FileDownloadApi

    @Before
    fun start() {
        // The trailing slash is removed so the URLs below join with a single slash. The slash is
        // added back for the base URL Retrofit requires.
        baseUrl = backend.start().trimEnd('/')
        val client = ApiComponent(
            Moshi.Builder().build(),
            "$baseUrl/",
            OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
            session,
            object : AppUpdateHandler {
                override fun requireForcedLogin() = Unit
                override fun showUpdateRequired(mode: AppUpdateMode) = Unit
            }
        ).createStore()
        // The session gets its sign-in API before signIn runs. The access token later expected in
        // the Bearer header is read from this signed-in session.
        session.sso = client.createApi(SsoApi::class.java)
        session.signIn()
        api = client.createApi(FileDownloadApi::class.java)
    }

    @After
    fun stop() {
        database.close()
        backend.shutdown()
    }

    /** The manager as the app builds it, the user answering the storage permission prompt with [grant]. */
    private fun manager(grant: Boolean) = PdfDownloadManager(
        context,
        object : PermissionRequester {
            // Every permission prompt gets the same answer, emitted as one value.
            override fun request(permissions: Array<String>) = Observable.just(grant)
        },
        AccessTokenHelper(session),
        FileDownloadInfoRepositoryImpl(dao, api),
    )

    private val year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The URL carries the current year, and the server's file name, asserted as
     * reference-<year>.pdf, follows it.
     */
    private val url get() = "$baseUrl/api/fns-service/self-employed/references/incomes?year=$year"

    /** Lets the download run: its request on the I/O thread, its hand-over on the main thread. */
    private fun awaitDownload(until: () -> Boolean) {
        // After 10 s the loop gives up and the assertions that follow report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the hand-over posted there. The sleep lets the I/O
            // thread make progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadIsHandedToTheSystemAndRecorded() {
        // The server supplies the file name, so the fallback name is expected to go unused.
        val results = manager(grant = true).startDownload(url, "fallback.pdf").test()
        val system = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Waits for both the stream's first value and the DAO record, since the two are written on
        // different threads.
        awaitDownload { results.valueCount() >= 1 && dao.findByUrl(url) != null }

        assertEquals(1, system.requestCount)
        val record = dao.findByUrl(url)!!
        // The record's expectedSize holds the system download id: the request is looked up with
        // it, and the cancelled event below carries the same id.
        val request = shadowOf(system.getRequest(record.expectedSize))
        assertEquals("reference-$year.pdf", request.title.toString())
        assertTrue(request.requestHeaders.any { it.first == "Authorization" && it.second == "Bearer ${session.access}" })
        val appName = context.getString(R.string.app_name)
        // The stored path is relative: the Downloads directory, then the app's name, then the file
        // name.
        assertEquals("${android.os.Environment.DIRECTORY_DOWNLOADS}/$appName/reference-$year.pdf", record.filePath)
        assertEquals("application/pdf", record.mimeType)
        // Still running in the system: the stream waits for its broadcast.
        assertEquals(record.expectedSize, (results.values().last() as DownloadCancelled).id)
        results.assertNotComplete().assertNoErrors()
        // Disposing ends the stream, which would otherwise keep waiting for a broadcast that never
        // comes.
        results.dispose()
    }

    @Test
    fun failedSystemDownloadIsFetchedByTheAppItself() {
        val results = manager(grant = true).startDownload(url, "fallback.pdf").test()
        awaitDownload { results.valueCount() >= 1 && dao.findByUrl(url) != null }
        val id = dao.findByUrl(url)!!.expectedSize
        val system = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Marks the system download as failed, so the completion handler takes the app's own fetch
        // path.
        shadowOf(system.getRequest(id)).status = DownloadManager.STATUS_FAILED
        val mediaStore = Robolectric.setupContentProvider(MediaStoreDouble::class.java, MediaStore.AUTHORITY)
        val saved = ByteArrayOutputStream()
        // This is the URI MediaStoreDouble returns for a new Downloads row. The output stream
        // registered on it captures the bytes the manager writes.
        val fileUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 5)
        shadowOf(context.contentResolver).registerOutputStream(fileUri, saved)

        // The completion broadcast with the download id is what makes the manager check the system
        // download's status.
        context.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        )
        awaitDownload { results.isTerminated }

        results.assertNoErrors().assertComplete()
        assertEquals(fileUri, (results.values().last() as CachedFileResult).uri)
        // A PDF file begins with the bytes %PDF, so this shows the server's file body was written.
        assertTrue(String(saved.toByteArray()).startsWith("%PDF"))
        val values = mediaStore.inserted.single()
        assertEquals("reference-$year.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // MediaStore's relative path uses the Download folder name and ends with a slash.
        assertEquals("Download/${context.getString(R.string.app_name)}/", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun refusedPermissionsDownloadNothing() {
        val results = manager(grant = false).startDownload(url, "fallback.pdf").test()
        awaitDownload { results.valueCount() >= 1 }

        assertTrue(results.values().single() is DownloadDenied)
        // Nothing reaches the system download manager and no record is written when permission is
        // refused.
        assertEquals(0, shadowOf(context.getSystemService(DownloadManager::class.java)).requestCount)
        assertNull(dao.findByUrl(url))
    }
}

/** The device's media store, as far as the download writes to it: a new Downloads row is number 5. */
class MediaStoreDouble : ContentProvider() {
    /**
     * Collects every insert so the test can check the single Downloads row's columns.
     */
    val inserted = mutableListOf<ContentValues>()

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Stores a copy, so later changes to the caller's ContentValues cannot alter what was
        // recorded.
        inserted += ContentValues(values)
        // Every insert gets id 5, matching the file URI the test registers its output stream on.
        return ContentUris.withAppendedId(uri, 5)
    }

    override fun onCreate() = true
    /**
     * Queries and type lookups return null, and deletes and updates change zero rows, because the
     * download only inserts into this provider.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
