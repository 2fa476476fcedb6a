/*
 * Moves finished log files to the server. sendFiles zips the named files from parentDir, deletes
 * the originals once a zip exists, and then queues sendAllZipped on the sender executor. Uploads
 * delete only the zips the server accepts, so failed ones wait for the next sendFiles. Both
 * methods hold the uploader's lock while creating or listing zips, which keeps half-written
 * archives out of an upload.
 */
package app.exec

import android.util.Log
import java.io.File
import java.io.IOException
import okhttp3.MultipartBody
import retrofit2.Retrofit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogUploader(
    val parentDir: File,
    val serverUrl: String,
    val applicationId: String,
    val backgroundWorker: BackgroundWorker
) {
    val token = "YOUR_LOG_SERVICE_TOKEN"
    /**
     * The lazy initializer is the ValueProvider function itself, which returns Any, hence the
     * Regex casts where it is used.
     */
    val zipRegex by lazy(ValueProvider.LOG_ZIP_REGEX)
    val emptyLogRegex by lazy(this) {
        "file\\d+(_\\d+)?.tmp".toRegex()
    }

    @Synchronized fun sendFiles(files: Array<String>) {
        if (files.isEmpty()) return
        Log.d("LOGGER", "sendFiles ${files.joinToString(", ")}")
        val outputZip = compressFiles(files)
        // A null result means nothing was zipped or compression failed, so the originals stay for
        // a later call.
        if (outputZip != null) {
            files.indices.forEach {
                File(parentDir, files[it]).run {
                    if (exists()) delete()
                }
            }
            // Queued separately so the network upload does not run inside this lock.
            backgroundWorker.senderExecutor.submit(Runnable { sendAllZipped() })
        }
    }

    /**
     * Built on first upload, against the logs server.
     */
    val logApi: LogApi by lazy {
        Retrofit.Builder().baseUrl(serverUrl).build().create(LogApi::class.java)
    }

    /**
     * Posts every zip waiting in parentDir, oldest first, each as the "file" part. A zip is deleted
     * once the server accepts it; one that fails stays for the next upload.
     */
    fun sendAllZipped() {
        val regex = zipRegex as Regex
        // Listed under the lock of sendFiles, so a zip still being written is not taken.
        val zips = synchronized(this) { parentDir.listFiles { file -> file.isFile && regex.matches(file.name) } } ?: return
        for (zip in zips.sortedBy { it.name }) {
            val part = MultipartBody.Part.createFormData("file", zip.name, ZipFileBody(zip))
            try {
                // A synchronous call on the sender thread. A non-2xx response leaves the zip for a
                // later pass, and only IOException is caught here.
                val response = logApi.uploadLogs(applicationId, token, part).execute()
                if (response.isSuccessful) {
                    zip.delete()
                } else {
                    Log.d("LOGGER", "Send ${zip.name} failed: ${response.code()}")
                }
            } catch (e: IOException) {
                Log.d("LOGGER", "Send error", e)
            }
        }
    }

    /**
     * Returns the zip's file name inside parentDir, not its path, or null when no entry was
     * written or any step failed. A failed or empty archive is deleted.
     */
    fun compressFiles(files: Array<String>): String? {
        val outputZipName = "logs_${System.currentTimeMillis()}.zip"
        val output = File("${parentDir.path}/$outputZipName")
        val zip = try {
            ZipOutputStream(output.outputStream().buffered())
        } catch (e: Exception) {
            output.delete()
            Log.d("LOGGER", "Compress error", e)
            return null
        }
        return try {
            zip.use {
                var nFiles = 0
                val buffer = ByteArray(10_000)
                for (fileName in files) {
                    val file = File("${parentDir.path}/$fileName")
                    Log.d(
                        "LOGGER",
                        "Compress: ${file.name}"
                    )
                    // Missing, non-regular and empty files are skipped, so the zip may hold fewer
                    // entries than the names given.
                    if (!file.exists() || !file.isFile) {
                        Log.d("LOGGER", "${file.name} not exists or not file")
                        continue
                    }
                    if (file.length() == 0L) {
                        Log.d("LOGGER", "${file.name} is empty")
                        continue
                    }

                    // Each entry keeps the file name exactly as it was passed in.
                    file.inputStream().buffered(buffer.size).use {
                        val entry = ZipEntry(fileName)
                        zip.putNextEntry(entry)
                        while (true) {
                            val bytesRead = it.read(buffer, 0, buffer.size)
                            if (bytesRead == -1) break
                            zip.write(buffer, 0, bytesRead)
                        }
                    }
                    nFiles++
                }
                when {
                    // For example, file1.log with data and an empty file2.log give one entry and
                    // return the logs_ name.
                    nFiles > 0 -> outputZipName
                    else -> {
                        output.delete()
                        null
                    }
                }
            }
        } catch (e: Exception) {
            output.delete()
            Log.d("LOGGER", "Compress error", e)
            null
        }
    }

}
