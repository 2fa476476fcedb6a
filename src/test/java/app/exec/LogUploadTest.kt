/*
 * Runs the full send path against a local BackendServer: LogManager.init, a Timber line, then
 * LogSendTask on the log executor, after which the upload runs on the sender executor. sendLogs
 * waits on the task itself and then on an empty task on the sender executor, so assertions see the
 * finished upload. One test checks that the backend stored one zip holding file0.log and that no
 * zip is left locally; the other stops the backend before use so the zip stays on disk. tearDown
 * closes the file handler and clears the system property, so a later test starts without a server
 * URL.
 */
package app.exec

import android.app.Application
import app.config.LogsServerUrlProvider
import app.tags.TagHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import timber.log.Timber
import java.io.File
import java.util.zip.ZipInputStream

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val backend = BackendServer()

    @After
    fun tearDown() {
        Timber.uprootAll()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        TagHolder.tagService.fileLogTree.fileHandler.close()
        System.clearProperty(LogsServerUrlProvider.PROPERTY)
        backend.shutdown()
    }

    /** Sends the logs as LogSendTask does (closing the current file), and waits for the upload. */
    private fun sendLogs(manager: LogManager) {
        // get() rethrows any failure of the task, so an exception while zipping fails the test
        // here.
        manager.backgroundWorker.logExecutor.submit(LogSendTask(manager, 0)).get()
        manager.backgroundWorker.senderExecutor.submit {}.get()
    }

    @Test
    fun sentLogsArePostedAsOneZipTheServerStores() {
        System.setProperty(LogsServerUrlProvider.PROPERTY, backend.start())
        // LogsServerUrlProvider reads the system property set just above, so the manager is
        // pointed at the local backend.
        LogManager.init(app, LogsServerUrlProvider(app, 14).get(), "key", app.packageName, "1.92.1")
        val manager = TagHolder.tagService
        Timber.tag("Sync").w("profile sync failed")
        sendLogs(manager)

        // The two single() calls require exactly one upload for the package and exactly one file
        // within it.
        val upload = backend.uploadedLogs(app.packageName).single().entries.single()
        assertTrue(upload.key, Regex("logs_\\d+.zip").matches(upload.key))
        ZipInputStream(upload.value.inputStream()).use { zip ->
            assertEquals("file0.log", zip.nextEntry!!.name)
            assertTrue(zip.readBytes().decodeToString().contains("\"msg\":\"profile sync failed\""))
        }
        // The sent file and its zip are gone; logging goes on in a new file.
        val logs = File(app.filesDir, "logs")
        assertTrue(logs.list()!!.none { it.endsWith(".zip") })
        Timber.i("after the upload")
        manager.backgroundWorker.logExecutor.submit {}.get()
        // The line lands in a fresh file0.log, which shows logging reopened a file after the sent
        // one was removed.
        assertTrue(File(logs, "file0.log").readText().contains("after the upload"))
    }

    @Test
    fun zipStaysForTheNextUploadWhenTheServerIsUnreachable() {
        val url = backend.start()
        // The URL still names the address the server used, but nothing listens there now, so the
        // upload fails.
        backend.shutdown()
        LogManager.init(app, url, "key", app.packageName, "1.92.1")
        val manager = TagHolder.tagService
        Timber.e("kept for later")
        sendLogs(manager)

        val logs = File(app.filesDir, "logs")
        // single() fails if no zip or more than one remains after the failed upload.
        val zip = logs.listFiles()!!.single { it.name.endsWith(".zip") }
        ZipInputStream(zip.inputStream()).use {
            assertEquals("file0.log", it.nextEntry!!.name)
            assertTrue(it.readBytes().decodeToString().contains("kept for later"))
        }
    }
}
