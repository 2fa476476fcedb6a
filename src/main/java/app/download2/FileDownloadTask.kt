/*
 * Resolves a URL to a downloaded file and emits the result through the given emitter as an RxJava
 * observable source. Each subscription first makes sure the app's folder under the public
 * downloads directory exists. With CacheStrategy.NORMAL it then looks up the URL in the
 * file_download_info table through Room and accepts the row only if the download manager still has
 * a readable file of the expected MIME type, deleting the row otherwise. On a cache hit the cached
 * URI is emitted and the method returns early; on a miss a request for the file name is chained
 * and handed to StartDownloadLambda.
 */
package app.download2

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import disposables.DisposableGroup
import disposal.DisposableRefs
import filedownload.CacheStrategy
import filedownload.FileDownloadInfo as CachedFileInfo
import filedownload.CachedFileResult
import download.CancellableHolder
import download.DownloadResultConsumer
import filedownload.FileDownloadInfoRepositoryImpl
import filedownload.PdfDownloadManager
import androidx.activity.result.a_2 as ResultMapper
import filedownload.StartDownloadLambda
import java.io.File
import java.io.IOException
import lambdas.MapLambda
import app.logging.ContextUtils
import app.rx.MappedSingle
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.download.DownloadRequest as FileDownloadInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Downloads a file for [PdfDownloadManager]: the downloaded-files table first (with
 * [CacheStrategy.NORMAL]), else the system download manager. The constructor's values are read
 * through casts (a Firebase Remote Config fetch merged into this class by the shrinker, with other
 * meanings for them, is left out: the app does not use it).
 */
class FileDownloadTask(
    val window: Any,
    val onShowAction: Any,
    val onPageSelected: Any,
    val onPageStarted: Any?,
    val onPageFinished: Any
) : ObservableOnSubscribe<Any> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // These casts throw ClassCastException if the constructor was given other types, so
        // callers must pass values in this order.
        val fileDownloadManager = window as PdfDownloadManager
        val cacheStrategy = onShowAction as CacheStrategy
        val url = onPageSelected as String
        // May be null, and a null here turns off the MIME type check on cached files below.
        val expectedMimeType = onPageStarted as String?
        val fallbackFileName = onPageFinished as String

        val cancellableHolder = CancellableHolder()
        val emitterWrapper = emitter as la.h_2<Any>

        emitterWrapper.c(cancellableHolder)

        // Both branches only prepare the app folder; the cache lookup and download below run
        // whatever the SDK level is.
        val sdk = Build.VERSION.SDK_INT
        val appDirectory = fileDownloadManager.appName
        val subDirectory = PdfDownloadManager.DOWNLOAD_DIR
        val context = fileDownloadManager.context
        if (sdk >= Build.VERSION_CODES.Q) {
            val contentResolver = context.contentResolver
            val projection = arrayOf(MediaStore.Downloads.RELATIVE_PATH)
            val selection = "${MediaStore.Downloads.RELATIVE_PATH} like ?"
            // The pattern has wildcards on both sides, so for subdirectory D and app name A it is
            // "%D/A%" and matches any stored path containing D/A.
            val selectionArgs = arrayOf("%${subDirectory}${File.separator}${appDirectory}%")

            // Check if the directory already exists
            val queryCursor = contentResolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            // A null cursor counts as "no folder", and use closes the cursor even if count throws.
            val directoryExists = queryCursor.use { it != null && it.count > 0 }

            if (!directoryExists) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.RELATIVE_PATH, "${subDirectory}${File.separator}${appDirectory}")
                }

                // On Q and above the folder is made by inserting a Downloads row that carries only
                // the relative path.
                contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            }
        } else {
            val downLoadFolder =
                Environment.getExternalStoragePublicDirectory(subDirectory)
            val dir = File(downLoadFolder, appDirectory)
            if (!dir.exists()) {
                // mkdirs also creates any missing parent directories.
                dir.mkdirs()
            }

        }

        // Any other strategy skips the lookup and goes straight to the download below.
        if (cacheStrategy == CacheStrategy.NORMAL) {
            ContextUtils.logInfo(fileDownloadManager, "Проверяем $url в кеше")
            val repository = fileDownloadManager.fileDownloadInfoRepository as FileDownloadInfoRepositoryImpl
            val dao = repository.dao
            val roomDatabase = dao.database as RoomDatabase
            val query = RoomSQLiteQuery.acquire("SELECT * FROM file_download_info WHERE download_url = ?", 1)
            query.bindString(1, url)
            // Room throws here if the thread is inside a suspending transaction, because this
            // query is blocking.
            roomDatabase.assertNotSuspendingTransaction()
            val cursor = query(roomDatabase, query, false, null)
            val entity = try {
                val requestIdColumn = getColumnIndexOrThrow(cursor, "request_id")
                val downloadUrlColumn = getColumnIndexOrThrow(cursor, "download_url")
                val filePathColumn = getColumnIndexOrThrow(cursor, "file_path")
                val mimeTypeColumn = getColumnIndexOrThrow(cursor, "file_mime_type")
                // Only the first matching row is read; any further rows for the same URL are
                // ignored.
                if (cursor.moveToFirst()) {
                    FileDownloadInfoEntity(
                        cursor.getLong(requestIdColumn),
                        cursor.getString(downloadUrlColumn),
                        cursor.getString(filePathColumn),
                        if (cursor.isNull(mimeTypeColumn)) null else cursor.getString(mimeTypeColumn)
                    )
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the query returned to Room's pool even when a missing
                // column makes getColumnIndexOrThrow throw.
                cursor.close()
                query.release()
            }
            val cachedFileInfo = entity?.run {
                CachedFileInfo(expectedSize, downloadUrl, filePath, mimeType)
            }
            val cachedResult = if (cachedFileInfo != null) {
                val downloadManager = fileDownloadManager.downloadManager
                // The entity's first value is used as the download manager ID for both the URI and
                // the MIME type lookups.
                val fileUri = downloadManager.getUriForDownloadedFile(cachedFileInfo.expectedSize)
                val mimeType = downloadManager.getMimeTypeForDownloadedFile(cachedFileInfo.expectedSize)

                // The cache entry is only usable if the file is still readable and of the expected type
                val checkedInfo = run {
                    // A null URI means the download manager has no finished file for that ID.
                    if (fileUri == null) {
                        ContextUtils.logWarning(fileDownloadManager, "Пустой URI")
                    } else if (expectedMimeType != null && expectedMimeType != mimeType) {
                        ContextUtils.logWarning(
                            fileDownloadManager,
                            "Для файла ${cachedFileInfo.filePath} не совпали MimeType"
                        )
                    } else {
                        var hasFile = false
                        // Any exception while opening leaves hasFile false, so an unreadable file
                        // is handled the same as a missing one.
                        try {
                            context.contentResolver.openFileDescriptor(fileUri, "r")
                                .use { hasFile = it?.fileDescriptor != null }
                        } catch (e: Throwable) {
                            ContextUtils.logError(
                                fileDownloadManager,
                                e,
                                "Не удалось открыть файл $fileUri"
                            )
                        }

                        // The stale row is deleted by URL, so later lookups do not find it again
                        // and the file is downloaded anew.
                        if (!hasFile) {
                            roomDatabase.assertNotSuspendingTransaction()
                            val deleteStatement = dao.deleteByUrlStatement as SharedSQLiteStatement
                            val statement = deleteStatement.acquire()
                            statement.bindString(1, url)
                            roomDatabase.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                roomDatabase.setTransactionSuccessful()
                            } finally {
                                roomDatabase.endTransaction()
                                // The statement goes back to the shared statement in finally, even
                                // if the delete throws.
                                deleteStatement.release(statement)
                            }
                            ContextUtils.logWarning(
                                fileDownloadManager,
                                "Файл ${cachedFileInfo.filePath} не обнаружен на диске"
                            )
                        } else {
                            return@run cachedFileInfo
                        }
                    }
                    // Every failed check ends here, and a null result sends control on to the
                    // download.
                    null
                }

                if (checkedInfo != null) {
                    // The URI is asked for a second time from the same ID instead of reusing
                    // fileUri.
                    val cachedFileUri = downloadManager.getUriForDownloadedFile(checkedInfo.expectedSize)
                    CachedFileResult(cachedFileUri)
                } else {
                    null
                }
            } else {
                null
            }

            if (cachedResult != null) {
                ContextUtils.logInfo(fileDownloadManager, "Файл $url взят из кеша")
                emitterWrapper.c(cachedResult)
                emitterWrapper.a()
                // Returning here skips the whole network path for a cache hit.
                return
            }
        }

        val disposables = DisposableGroup(0)

        DisposableRefs.set(emitterWrapper, disposables)

        val repository = fileDownloadManager.fileDownloadInfoRepository as FileDownloadInfoRepositoryImpl
        // The HEAD request (the API's deleteFile) gives the file's name in its headers.
        val response = repository.fileDownloadApi.deleteFile(url).toObservable()
        // Both mapping steps are given fallbackFileName, the name used when the response gives
        // none.
        val mapped = MappedSingle(response, ResultMapper(MapLambda(fallbackFileName, 22), 0), 0)
        val fileNameSource = MappedSingle(mapped, ResultMapper(MapLambda(fallbackFileName, 23), 1), 1)
        // The same disposables group, emitter, URL, MIME type and strategy are passed on, so the
        // download step can report through this subscription.
        val lambdaInstance = StartDownloadLambda(
            disposables,
            fileDownloadManager,
            emitterWrapper,
            url,
            expectedMimeType,
            cacheStrategy
        )
        // The resulting subscription is kept in disposables with the rest of this subscription's
        // work.
        disposables.add(
            fileNameSource.n(AndroidSchedulers.mainThread())
                .p(DownloadResultConsumer(lambdaInstance, 2))
        )
    }

}
