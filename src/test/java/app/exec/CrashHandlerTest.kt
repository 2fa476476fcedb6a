/*
 * Checks, under Robolectric, that a CrashHandler built over a LogManager writes the uncaught
 * throwable to the log file, hands it on to the previous handler, and enqueues upload work only
 * when sending is enabled. Each test first calls LogManager.init, which installs a CrashHandler as
 * the default handler and makes the manager reachable as TagHolder.tagService. The crash helper
 * then builds its own handler, throws into it, and waits on the log executor before the file is
 * read. The start-up provider must run before init so WorkManager exists, and tearDown puts back
 * the default handler captured when the instance was made.
 */
package app.exec

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tags.TagHolder
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.selnotix.logs.internal.LogsUploadWorker
import timber.log.Timber
import java.io.File

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is created, before LogManager.init replaces the default handler,
     * so tearDown can restore it and later tests do not inherit a CrashHandler.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startWorkManager() {
        // Robolectric creates no content provider by itself: this starts the manifest's start-up
        // provider as the platform would, and it initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.selnotix.sol.androidx-startup")
    }

    @After
    fun tearDown() {
        Timber.uprootAll()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    private fun crash(manager: LogManager, sendEnabled: Boolean, previous: Thread.UncaughtExceptionHandler?) {
        CrashHandler(manager, sendEnabled, app, previous, manager.fileLogTree)
            .uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // The empty task's future completes only once the executor reaches it, so this acts as a
        // barrier for the crash's write, which was queued on the same executor.
        manager.backgroundWorker.logExecutor.submit {}.get()
    }

    @Test
    fun uncaughtExceptionIsWrittenAndTheUploadIsEnqueued() {
        // WorkManager's serial task executor runs the query below after the enqueue.
        LogManager.init(app, "http://127.0.0.1:9/", "key", app.packageName, "1.92.1")
        val manager = TagHolder.tagService
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        val handedOn = ArrayList<Throwable>()
        // The lambda stands in for the previous handler and records what it receives, so the test
        // can check the throwable was handed on exactly once.
        crash(manager, true) { _, e -> handedOn.add(e) }

        val written = File(app.filesDir, "logs/file0.log").readText()
        // The record's msg begins with FATAL and an escaped newline, so the stack trace continues
        // inside the same quoted field rather than on new lines.
        assertTrue(written.contains("\"priority\":\"ERROR\", \"tag\":\"FATAL\", \"msg\":\"FATAL\\n"))
        assertTrue(written.contains("java.lang.IllegalStateException: boom"))
        assertEquals("boom", handedOn.single().message)
        // single() fails on zero or on several entries, so this also proves the crash enqueued
        // exactly one piece of unique work under that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_MANAGER_NAME_ru.selnotix.logs").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.contains("WORK_MANAGER_TAG_ru.selnotix.logs"))
        assertTrue(work.tags.contains(LogsUploadWorker::class.java.name))
    }

    @Test
    fun withoutALogsServerTheCrashIsOnlyWritten() {
        LogManager.init(app, "", "key", app.packageName, "1.92.1")
        val manager = TagHolder.tagService
        // Sending is off and there is no previous handler, so the handler has nothing to hand on
        // and nothing to enqueue.
        crash(manager, false, null)
        assertTrue(File(app.filesDir, "logs/file0.log").readText().contains("boom"))
        // The crash closed the log file: the record is complete on disk.
        Timber.i("after the crash")
        // Flushes the executor the same way as the helper; if the file were still open, the new
        // line would be written by now.
        manager.backgroundWorker.logExecutor.submit {}.get()
        assertTrue(!File(app.filesDir, "logs/file0.log").readText().contains("after the crash"))
        // An empty list means no upload work was enqueued when sending is disabled.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_MANAGER_NAME_ru.selnotix.logs").get().isEmpty())
    }
}
