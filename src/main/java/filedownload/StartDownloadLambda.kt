/*
 * Enqueues one Android DownloadManager request for a resolved file name and wires up how its
 * result reaches the download emitter. It builds an authorized request into the app's folder under
 * Downloads and stores a FileDownloadInfo record in the background unless caching is ignored. It
 * then asks PdfDownloadManager.checkDownloadStatus for an immediate status. A
 * DownloadCompleteReceiver is registered only when that check reports the download unfinished, and
 * in each outcome the outer emitter is given a cancellable.
 */
package filedownload

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import filedownload.SaveDownloadRecord as h5_2
import app.download.DownloadRequest
import kotlin.jvm.internal.Lambda
import app.logging.logDebug
import io.reactivex.schedulers.Schedulers

/**
 * Kind 0 starts a download (the callbacks merged into this class under kinds 1 and 2 live with
 * their callers).
 */
class StartDownloadLambda private constructor(
    val kind: Int,
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: String,
    val f5: String?,
    val f6: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 keeps both emitters, the manager, the file URL, the optional mime type and the cache
     * strategy; the file name arrives later as the invoke argument.
     */
    constructor(
        emitter: ba.b,
        fileDownloadManager: PdfDownloadManager,
        downloadEmitter: la.h_2<Any>,
        fileUrl: String,
        mimeType: String?,
        cacheStrategy: CacheStrategy
    ) : this(0, emitter, fileDownloadManager, downloadEmitter, fileUrl, mimeType, cacheStrategy)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val fileName = receiver as String
                val emitter = f1 as ba.b
                val fileDownloadManager = f2 as PdfDownloadManager
                val downloadEmitter = f3 as la.h_2<Any>
                val fileUrl = f4
                val mimeType = f5
                val cacheStrategy = f6 as CacheStrategy
                // token stays empty unless both the current token and its accessToken are
                // non-null; the Authorization header is added either way.
                val authToken = fileDownloadManager.accessTokenHelper.currentToken()
                var token: String = ""
                if (authToken != null) {
                    val t = authToken.accessToken
                    if (t != null) token = t
                }
                // Создаем запрос для менеджера загрузок android
                val downLoadRequest = DownloadManager.Request(Uri.parse(fileUrl))
                    .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(fileName)
                    .setDescription("Может занять несколько минут...")
                    .setDestinationInExternalPublicDir(
                        PdfDownloadManager.DOWNLOAD_DIR,
                        "${fileDownloadManager.appFolder}$fileName")
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .addRequestHeader("Authorization", "Bearer $token")

                // If enqueue throws, the error goes to the download emitter and the outer emitter
                // gets StaticCancellable(0); no record or receiver is created.
                val downloadId: Long
                try {
                    // Получаем id загрузки
                    downloadId = fileDownloadManager.downloadManager.enqueue(downLoadRequest)
                } catch (e: Exception) {
                    downloadEmitter.b(e)
                    emitter.a(
                        da.a_2(
                            StaticCancellable(0)
                        )
                    )
                    return Unit
                }
                // Mirrors the destination set above: with DIRECTORY_DOWNLOADS Download, appFolder
                // /Docs/ and file a.pdf, this is Download/Docs/a.pdf.
                val cachePath =
                    "${PdfDownloadManager.DOWNLOAD_DIR}${fileDownloadManager.appFolder}$fileName"

                val fileDownloadInfo = FileDownloadInfo(downloadId, fileUrl, cachePath, mimeType)

                // CacheStrategy.IGNORE skips the record; any other strategy saves the same id,
                // URL, path and mime type through the repository's dao on Schedulers.io.
                if (cacheStrategy != CacheStrategy.IGNORE) {
                    // Сохраняем информацию о загрузке в фоне
                    val repository =
                        fileDownloadManager.fileDownloadInfoRepository as FileDownloadInfoRepositoryImpl
                    val downloadRequest = DownloadRequest(downloadId, fileUrl, cachePath, mimeType)
                    val saveCompletable = ha.e_2(h5_2(7, repository.dao, downloadRequest), 1)
                        .d(Schedulers.io())
                    ha.c_2(saveCompletable, ea.g_2.g, 2).b(ga.f_2())
                }

                fileDownloadManager.logDebug("Запустили DownloadManager для $fileUrl. ID=$downloadId")

                // Пропускаем событие для проверки текущего статуса -
                // в случае, если файл уже есть на диске.
                // Метод вернет true, если загрузка завершилась (успешно или с ошибкой),
                // false - если загрузка еще не завершена.
                if (!fileDownloadManager.checkDownloadStatus(downloadId, downloadEmitter, fileDownloadInfo)) {
                    // Создаем BroadcastReceiver для загрузки файла
                    val broadcastReceiver = DownloadCompleteReceiver(
                        downloadId,
                        downloadEmitter,
                        fileDownloadInfo,
                        fileDownloadManager)
                    // The filter matches every completed download, so DownloadCompleteReceiver
                    // checks the id itself.
                    val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    // From API 33, registration goes through v4.d_2.d; older versions call
                    // Context.registerReceiver directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        v4.d_2.d(
                            fileDownloadManager.context,
                            broadcastReceiver,
                            filter)
                    } else {
                        fileDownloadManager.context.registerReceiver(broadcastReceiver, filter)
                    }
                    // The outer emitter gets a ReceiverCancellable holding the manager and this
                    // receiver.
                    emitter.a(
                        da.a_2(
                            ReceiverCancellable(
                                fileDownloadManager,
                                broadcastReceiver)))
                } else {
                    // The status was already final, so no receiver is registered and
                    // StaticCancellable(1) is passed instead.
                    emitter.a(
                        da.a_2(
                            StaticCancellable(1)))
                }
                return Unit
            }
            // Kind 1 (the next page of documents) is zalrorel.NextDocumentsPage; kind 2 built the
            // onboarding's AddressSelected.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
