package app.files

import app.chat.util.fetchWithProgress
import app.model3.ErrorEvent
import app.model3.FileDownloadSuccess as FileReady
import app.model3.Progress as ProgressEvent
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.Request
import okhttp3.ResponseBody

// Sends the stored file if it already exists; otherwise downloads it with progress
// updates and sends the saved file, or the error if the download fails.
suspend fun downloadFile(producer: ProducerScope<Any>, storage: FilePathResolver, url: String) {
    // The lookup key is the URL's last path segment, the same name the download is saved under.
    val fileInfo: File? = storage.fileStorage.findFile(FilePathResolver.pathFromUri(url))
    if (fileInfo != null) {
        producer.send(FileReady(fileInfo))
        return
    }

    try {
        // Progress starts at zero before the request is made.
        producer.send(ProgressEvent(0f))

        val body: ResponseBody? = Request.Builder().apply {
            url(url)
        }.build().fetchWithProgress {
            // trySend does not suspend inside the callback, so an update is dropped if the channel
            // cannot take it.
            producer.trySend(ProgressEvent(it))
        }

        // A null body sends neither a file nor an error.
        body?.let {
            producer.send(
                FileReady(
                    storage.fileStorage.saveStreamToFile(
                        it.byteStream(),
                        FilePathResolver.pathFromUri(url)
                    )
                )
            )
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // The failure goes to the channel as an event instead of closing it.
        producer.send(ErrorEvent(e))
    }
}
