/*
 * Turns the boolean result of the permission request into the next step of a download: a granted
 * request builds a FileDownloadTask run with Schedulers.io.
 */
package filedownload

import app.download2.FileDownloadTask as DownloadManagerHandler
import kotlin.jvm.internal.Lambda
import io.reactivex.schedulers.Schedulers

/**
 * kind 0 turns the permission result into a download.
 */
class PermissionResultLambda private constructor(
    val kind: Int,
    val p: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?
) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes the expected mime type to application/pdf and the cache strategy to NORMAL.
     */
    constructor(
        fileDownloadManager: PdfDownloadManager,
        url: String,
        fallbackFileName: String
    ) : this(0, fileDownloadManager, url, fallbackFileName, "application/pdf", CacheStrategy.NORMAL)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val isPermissionGranted = receiver as Boolean

                // A denial is returned as a NoPermissionException value through z9.k_2.just, not
                // as an error.
                return if (isPermissionGranted) {
                    // Arguments are passed in the task's order: manager, strategy, url, mime type,
                    // then the fallback file name.
                    val downloadManagerHandler = DownloadManagerHandler(
                        p as PdfDownloadManager,
                        p5 as CacheStrategy,
                        p2 as String,
                        p4 as String,
                        p3 as String
                    )
                    la.i_2(downloadManagerHandler, 0)
                        .r(Schedulers.io())
                } else
                    z9.k_2.just(NoPermissionException())
            }

            // Kind 1, the search field's text sync merged into this class, lives with that field.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
