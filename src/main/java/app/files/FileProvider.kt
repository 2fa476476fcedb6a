package app.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * The app's [FileSource] over the application's content resolver.
 */
class FileProvider(context: Context) : FileSource {

    override val contentResolver: ContentResolver = context.applicationContext.contentResolver

    /**
     * The body's type is the one the resolver reports for uri, if any; its length is unknown, so
     * it goes out chunked. Each write opens the file again, so a retried request sends it whole.
     */
    override fun createRequestBody(uri: Uri): RequestBody = object : RequestBody() {

        override fun contentType(): MediaType? = contentResolver.getType(uri)?.toMediaTypeOrNull()

        override fun writeTo(sink: BufferedSink) {
            val input = contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("Cannot open $uri")
            input.source().use { sink.writeAll(it) }
        }
    }
}
