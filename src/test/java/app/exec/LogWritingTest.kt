/*
 * Checks how log lines reach their outputs: a Timber line through LogManager's file tree becomes
 * one JSON-like record in logs/file0.log, DEBUG lines are dropped, and the file rotates once it
 * grows past its size limit. It also checks that a CrashReporter logger added with
 * LogManager.addLogger receives INFO and above, and that only the error keeps its throwable.
 * Timber trees are uprooted before and after each test so that no tree planted by another test
 * writes a line twice.
 */
package app.exec

import android.app.Application
import app.messaging.PlatformLoggerHolder
import app.tags.TagHolder
import app.update.CrashReporter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.io.File

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogWritingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    /** Trees that an earlier test's app planted would log each line again. */
    @Before
    fun setUp() = Timber.uprootAll()

    @After
    fun tearDown() {
        Timber.uprootAll()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        // Safe calls are needed because the crash reporter test never calls LogManager.init, so
        // there may be no manager or file handler to close.
        TagHolder.tagService?.fileLogTree?.fileHandler?.close()
    }

    @Test
    fun logLineLandsInTheFileAndTheFileRotates() {
        LogManager.init(app, "", "key", app.packageName, "1.92.1")
        val manager = TagHolder.tagService
        // The id goes both into each record and into the "logs" shared preferences under
        // "user_id", as the assertions further down check.
        manager.saveUserId("user-7")
        Timber.tag("Payments").i("receipt \"42\" sent")
        Timber.tag("Payments").d("below INFO: not written")
        manager.backgroundWorker.logExecutor.submit {}.get()

        val logs = File(app.filesDir, "logs")
        val line = File(logs, "file0.log").readLines().single()
        assertTrue(line.startsWith("{\"os\":\"Android\", "))
        assertTrue(line.contains("\"user_id\":\"user-7\", "))
        // Quotes inside the message are escaped as \" so that the record stays one valid quoted
        // field.
        assertTrue(line.contains("\"priority\":\"INFO\", \"tag\":\"Payments\", \"msg\":\"receipt \\\"42\\\" sent\"}"))
        assertEquals("user-7", app.getSharedPreferences("logs", 0).getString("user_id", null))

        // Past 300 000 bytes the handler moves the file to file1.log and starts a new file0.log.
        val filler = "x".repeat(1_000)
        // 400 lines of about 1 000 bytes each come to roughly 400 000 bytes, past the 300 000
        // limit, so at least one rotation moves the receipt line into file1.log.
        repeat(400) { Timber.w(filler) }
        manager.backgroundWorker.logExecutor.submit {}.get()
        val older = File(logs, "file1.log").readText()
        assertTrue(older.contains("receipt"))
        val current = File(logs, "file0.log")
        // The current file holds only lines written after the last rotation, so it is non-empty
        // and below the limit.
        assertTrue(current.length() in 1 until 300_000)
        assertFalse(current.readText().contains("receipt"))
        // Without a logs server nothing is zipped.
        assertTrue(logs.list()!!.none { it.endsWith(".zip") })
    }

    @Test
    fun crashReporterGetsInfoAndAboveAndErrorsWithTheirThrowable() {
        LogManager.addLogger(PlatformLoggerHolder(CrashReporter(app)))
        Timber.tag("Pin").d("not for the crash reporter")
        Timber.tag("Pin").i("pin checked")
        Timber.tag("Pin").w(IllegalStateException("warned"), "warn")
        Timber.tag("Pin").e(IllegalStateException("broken"), "failed")

        // ShadowLog records android.util.Log calls, which is where the CrashReporter's output is
        // captured under its own tag.
        val reports = ShadowLog.getLogsForTag("CrashReporter")
        // Timber puts a throwable's stack trace after the message.
        assertEquals(listOf("Pin pin checked", "Pin warn", "Pin failed"), reports.filter { it.throwable == null }.map { it.msg.lines().first() })
        // The warning was also logged with a throwable, yet single() passes, so only the error's
        // throwable reaches the reporter.
        assertEquals("broken", reports.single { it.throwable != null }.throwable.message)
    }
}
