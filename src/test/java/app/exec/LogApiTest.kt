/*
 * Exercises the Retrofit LogApi interface against a MockWebServer, with no Android runtime. One
 * test checks the method, path, X-Token header and multipart shape of an upload whose part body is
 * a ZipFileBody; the other checks that a 413 reply comes back as an unsuccessful response rather
 * than an exception. The server starts when the instance is built and is shut down after each
 * test, and zip() writes a one-entry archive into the temporary folder.
 */
package app.exec

import okhttp3.MultipartBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.Retrofit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogApiTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer().apply { start() }
    private val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(LogApi::class.java)

    @After
    fun stop() = server.shutdown()

    private fun zip() = folder.newFile("logs_1.zip").apply {
        ZipOutputStream(outputStream()).use {
            it.putNextEntry(ZipEntry("file0.log"))
            it.write("{\"msg\":\"hello\"}\n".toByteArray())
        }
    }

    @Test
    fun zipIsPostedAsMultipartToTheAppsPath() {
        val zip = zip()
        server.enqueue(MockResponse())
        val part = MultipartBody.Part.createFormData("file", zip.name, ZipFileBody(zip))
        // execute() runs the call synchronously on the test thread, so the request has reached the
        // server before takeRequest is called.
        val response = api.uploadLogs("ru.selnotix.sol", "secret", part).execute()

        assertTrue(response.isSuccessful)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/mobilelogs-service/logs/ru.selnotix.sol", request.path)
        assertEquals("secret", request.getHeader("X-Token"))
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val body = request.body.readByteArray()
        // ISO_8859_1 maps every byte to one character, so the binary zip bytes decode without
        // errors and the part's header text can be searched.
        assertTrue(String(body, Charsets.ISO_8859_1).contains("Content-Type: application/zip"))
        // The body carries boundaries and part headers around the zip bytes, so it must be longer
        // than the file alone.
        assertTrue(body.size > zip.length())
    }

    @Test
    fun refusedUploadIsReported() {
        val zip = zip()
        // Only the status code differs from the success case; Retrofit reports a non-2xx code
        // through isSuccessful and code().
        server.enqueue(MockResponse().setResponseCode(413))
        val part = MultipartBody.Part.createFormData("file", zip.name, ZipFileBody(zip))
        val response = api.uploadLogs("ru.selnotix.sol", "secret", part).execute()
        assertFalse(response.isSuccessful)
        assertEquals(413, response.code())
    }
}
