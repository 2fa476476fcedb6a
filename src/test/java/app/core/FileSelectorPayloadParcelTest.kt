package app.core

import android.app.Application
import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2
import app.results.PermissionResult
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.throughParcel

/**
 * The file selector keeps what it was opened with across a saved state: its title, its
 * sources in order (the camera, the gallery, the files and a caller's own source with its
 * permissions and tag), whether several files may be picked, and the names already chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileSelectorPayloadParcelTest {

    @Test
    fun thePayloadComesBackWithItsSourcesInOrder() {
        val own = PermissionResult(7, 3, arrayOf("android.permission.CAMERA"), "selfie")
        val payload = Payload("Паспорт", linkedSetOf(CameraSource, CameraSource2, AddFileSource, own), true,
            listOf("scan.pdf"), UUID.randomUUID())

        val back = throughParcel(payload) as Payload

        assertEquals(payload, back)
        assertEquals("Паспорт", back.title)
        assertEquals(true, back.multiple)
        assertEquals(listOf("scan.pdf"), back.fileNames)
        val sources = back.sources.toList()
        assertSame(CameraSource, sources[0])
        assertSame(CameraSource2, sources[1])
        assertSame(AddFileSource, sources[2])
        val restored = sources[3] as PermissionResult
        assertEquals(7, restored.requestCode)
        assertEquals(3, restored.flags)
        assertArrayEquals(arrayOf("android.permission.CAMERA"), restored.permissionsForRequest)
        assertEquals("selfie", restored.tag)
    }
}
