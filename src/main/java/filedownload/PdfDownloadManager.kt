/*
 * Downloads files through the Android DownloadManager after asking for storage permissions.
 * startDownload requests permissions and hands the result to PermissionResultLambda, with
 * FallbackDownloadFunction as the alternative path. StartDownloadLambda later enqueues the request
 * and calls checkDownloadStatus, and DownloadCompleteReceiver calls it again when the broadcast
 * arrives. Those helpers read the shared downloadManager, appFolder and accessTokenHelper.
 */
package filedownload

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Environment
import functions.ManagerFunction
import java.io.File
import la.c0_2
import app.logging.logDebug
import app.logging.logWarning
import app.tags.Tagged as DownloadTag
import permissions.PermissionRequester as PermissionManager
import ru.selnotix.core.downloadManager.FileDownloadException
import component.AccessTokenHelper
import z9.g
import z9.o

class PdfDownloadManager(
    val context: Context,
    val permissionRequester: PermissionManager,
    val accessTokenHelper: AccessTokenHelper,
    fileDownloadInfoRepository: FileDownloadInfoRepositoryImpl,
) : FileDownloadManager, DownloadTag {

    /**
     * Held under the interface type; StartDownloadLambda casts it back to
     * FileDownloadInfoRepositoryImpl to reach its dao.
     */
    val fileDownloadInfoRepository: FileDownloadInfoRepository = fileDownloadInfoRepository

    val appName: String =
        context.getString(context.applicationInfo.labelRes)
    /**
     * With an app label of Docs this is /Docs/, which goes between DOWNLOAD_DIR and the file name
     * in both the download destination and the cached path.
     */
    val appFolder = "${File.separator}$appName${File.separator}"
    val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val errorHandlerFunction = ManagerFunction(this, 2)

    /**
     * Reads the download's row once and reports through the emitter. It returns false only for a
     * status other than successful or failed, such as pending, running or paused, which tells the
     * caller to wait for the broadcast.
     */
    fun checkDownloadStatus(id: Long, emitter: z9.l_2<Any>, fileDownloadInfo: FileDownloadInfo?): Boolean {
        var success = true
        // Проверяем статус загрузки
        val query: Cursor = downloadManager.query(
            DownloadManager.Query().setFilterById(id))
        // An unknown id gives an empty cursor; nothing is emitted and the method still returns
        // true.
        if (query.moveToFirst()) {
            val statusColumnIndex = query.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
            val statusCode = query.getInt(statusColumnIndex)
            // Проверка на успешность загрузки файла
            logDebug("checkDownloadStatus. status=$statusCode")
            when (statusCode) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val expectedMimeType = fileDownloadInfo?.mimeType
                    val actualMimeType = downloadManager.getMimeTypeForDownloadedFile(id)
                    // With no expected mime type, any downloaded type is accepted.
                    if (expectedMimeType != null && actualMimeType != expectedMimeType) {
                        val message =
                            "MimeType не соответствует ожидаемому. " +
                                "actual=$actualMimeType, expected=$expectedMimeType"
                        logWarning("PdfDownloadManager: $message")
                        (emitter as la.h_2<Any>).b(Throwable(message))
                    } else {
                        // Возвращаем uri к загруженному файлу
                        val fileUri = downloadManager.getUriForDownloadedFile(id)
                        (emitter as la.h_2<Any>).c(CachedFileResult(fileUri))
                        logDebug("Файл скачался в ${query.getString(
                            query.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_LOCAL_URI))}")
                        // Завершаем rx-stream так как файл загружен
                        emitter.a()
                    }
                }
                DownloadManager.STATUS_FAILED -> {
                    val reasonColumnIndex = query.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_REASON)
                    // A failed row's reason can be an HTTP status, so an HTTP 401 becomes a
                    // FileDownloadException with reason 401, the case DownloadErrorHandler
                    // refreshes the token for.
                    val reason = query.getInt(reasonColumnIndex)
                    logWarning("PdfDownloadManager: ошибка загрузки: $reason")
                    (emitter as la.h_2<Any>).b(FileDownloadException(reason))
                }
                else ->
                    (emitter as la.h_2<Any>).c(DownloadCancelled(id))
                        .also { success = false }
            }
        } else {
            // Курсор пустой
            logWarning("checkDownloadStatus. Пустой курсор")
        }
        query.close()
        return success
    }

    override fun startDownload(url: String, fallbackFileName: String): c0_2<*> {
        val permissions = arrayListOf<String>()

        // Below API 33, reading needs READ_EXTERNAL_STORAGE; from API 33, READ_MEDIA_IMAGES is
        // requested instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        }

        // Write access is requested only below API 30.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        logDebug("Начинаем загружать файл $url")

        // The granted flag goes through PermissionResultLambda, passed to g together with
        // Int.MAX_VALUE, and errors go to errorHandlerFunction. c0_2 receives that chain together
        // with a FallbackDownloadFunction for the same url and fallback name.
        return c0_2(
            permissionRequester
                .request(permissions.toTypedArray())
                .g(
                    FunctionWrapper(PermissionResultLambda(this, url, fallbackFileName), 3),
                    Int.MAX_VALUE
                )
                .o(errorHandlerFunction),
            FallbackDownloadFunction(this, url, fallbackFileName),
            false,
            2
        )
    }

    override fun getTag() = "FileDownloadManager"

    companion object {
        @JvmField
        val DOWNLOAD_DIR: String = Environment.DIRECTORY_DOWNLOADS
    }
}
