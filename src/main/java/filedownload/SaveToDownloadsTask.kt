package filedownload

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.logging.logDebug
import java.io.File
import java.io.IOException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lambdas.MapLambda
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Writes a file the backend sent ([response], read as a stream) into the public downloads folder
 * under [manager]'s app folder, then emits its [CachedFileResult] and completes. The name is the
 * last path segment of the one the server gives (Content-Disposition), else [fileName]. This is
 * the save to Downloads that the shrinker merged into androidx.camera.core.processing.g_2
 * (kind 10).
 */
class SaveToDownloadsTask(
    private val response: Response<ResponseBody>,
    private val manager: PdfDownloadManager,
    private val fileName: String,
) : ObservableOnSubscribe<Any> {

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        var fileName = fileName
        val dirPath = PdfDownloadManager.DOWNLOAD_DIR
        val responseBody = response.body()!!

        val inputStream = responseBody.source().inputStream()
        try {

        val extractedFileName = MapLambda(fileName, 22).invoke(response) as String

        // Only the last path segment of the name taken from the response is kept. Empty, "." and
        // ".." are ignored, and in those cases the name passed in stays.
        val baseName = File(extractedFileName).name
        if (baseName.isNotEmpty() && baseName != "." && baseName != "..") {
            fileName = baseName
        }

        // A missing content type is stored as an empty string.
        val mimeType: String = responseBody.contentType()?.toString() ?: ""
        val fileSize: Long = responseBody.contentLength()
        manager.logDebug("saveFileToDownloadsFolder, $fileName, $mimeType, $fileSize")

        val uri: Uri
        // From Android 10 (Q) on, the file is written through MediaStore.Downloads using
        // RELATIVE_PATH. Older versions write straight into the public external directory, under
        // the app's name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, fileName)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.SIZE, fileSize)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath + manager.appFolder)
            }

            val contentResolver = manager.context.contentResolver
            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw RuntimeException("Ошибка при вызове contentResolver.insert")

            contentResolver.openOutputStream(uri).use { outputStream ->
                inputStream.use { it.copyTo(outputStream!!, 8192) }
            }
        } else {
            val downloadDir = Environment.getExternalStoragePublicDirectory(dirPath)
            val appDir = File(downloadDir, manager.appName)
            appDir.mkdirs()

            val file = File(appDir, fileName)
            // Canonical paths resolve "..": a name that resolves outside appDir is rejected before
            // any file is opened.
            if (!file.canonicalPath.startsWith(appDir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: $fileName")
            }
            file.outputStream().use { outputStream ->
                inputStream.use { it.copyTo(outputStream) }
            }
            uri = Uri.fromFile(file)
        }

        emitter.onNext(CachedFileResult(uri))
        emitter.onComplete()
        } finally {
            responseBody.close()
        }
    }
}
