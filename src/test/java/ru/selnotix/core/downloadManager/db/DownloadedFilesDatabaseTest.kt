/*
 * Builds DownloadedFilesDatabase with Room and stores DownloadRequest rows through its DAO. It
 * checks the lookup and deletion by URL, and that a repeated request id is refused. The database
 * and DAO are instance fields, which JUnit creates again for each test, and close in @After
 * releases each one.
 */
package ru.selnotix.core.downloadManager.db

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import app.download.DownloadRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedFilesDatabaseTest {
    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread; without it Room throws on
     * main-thread access.
     */
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(),
        DownloadedFilesDatabase::class.java,
        "downloaded_files"
    ).allowMainThreadQueries().build()
    private val dao = database.downloadedFilesDao()

    @After
    fun close() = database.close()

    @Test
    fun recordIsFoundByItsUrlAndDeleted() {
        val url = "https://example.test/api/docs/1.pdf"
        dao.insert(DownloadRequest(7L, url, "/sdcard/Download/1.pdf", "application/pdf"))
        // The second row has a null mimeType, to check that null is stored and read back as null.
        dao.insert(DownloadRequest(8L, "https://example.test/other", "/sdcard/Download/2.pdf", null))

        val found = dao.findByUrl(url)!!
        assertEquals(7L, found.expectedSize)
        assertEquals("/sdcard/Download/1.pdf", found.filePath)
        assertEquals("application/pdf", found.mimeType)
        assertNull(dao.findByUrl("https://example.test/other")!!.mimeType)

        // Deleting by one URL must leave the other row in place, as the last assertion checks.
        dao.deleteByUrl(url)
        assertNull(dao.findByUrl(url))
        assertEquals(8L, dao.findByUrl("https://example.test/other")!!.expectedSize)
    }

    /**
     * The second insert reuses id 7 with a different URL and path, so the insert does not replace
     * a row on conflict and throws SQLiteConstraintException.
     */
    @Test(expected = SQLiteConstraintException::class)
    fun sameRequestIdTwiceIsRefused() {
        dao.insert(DownloadRequest(7L, "https://example.test/a", "/a", null))
        dao.insert(DownloadRequest(7L, "https://example.test/b", "/b", null))
    }
}
