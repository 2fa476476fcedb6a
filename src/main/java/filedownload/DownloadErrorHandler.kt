/*
 * Acts as a one-argument function over a Throwable, with kind choosing the behaviour: kinds 0 and
 * 1 log the error on the PdfDownloadManager. Any other kind handles a FileDownloadException with
 * reason 401 by refreshing the access token, and passes every other error on.
 */
package filedownload

import kotlin.jvm.internal.Lambda
import app.logging.logError
import ca.KotlinFunction as MapperFunction
import ru.selnotix.core.downloadManager.FileDownloadException
import token.RefreshedTokenMapper
import filedownload.ConsumerAdapter as ConsumerWrapper

class DownloadErrorHandler(val m: PdfDownloadManager, val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(receiver as Throwable)
                return Unit
            }

            1 -> {
                invoke(receiver as Throwable)
                return Unit
            }

            else -> {
                val throwable = receiver as Throwable
                // При ответе 401 обновляем accessToken
                return if (throwable is FileDownloadException && throwable.reason == 401) {
                    // The refreshed token is mapped through RefreshedTokenMapper and handed to
                    // la.t_2 with a kind-1 handler, so a failed refresh is logged as a token
                    // error.
                    val refreshToken = m.accessTokenHelper.refreshToken()
                    val mapped = la.p0_2(
                        refreshToken,
                        MapperFunction(RefreshedTokenMapper.INSTANCE, 22),
                        0)
                    la.t_2(
                        mapped,
                        ea.g_2.d,
                        ConsumerWrapper(DownloadErrorHandler(m, 1), 0),
                        ea.g_2.c)
                } else {
                    // Any other failure, including a FileDownloadException with a different
                    // reason, goes unchanged to z9.k_2.error.
                    z9.k_2.error(throwable)
                }
            }
        }
    }

    /**
     * Kind 0 logs a fallback-download failure; any other kind, such as the kind 1 built in the 401
     * branch, logs a token refresh failure.
     */
    fun invoke(receiver: Throwable) {
            when (kind) {
                0 -> {
                    m.logError(
                        receiver,
                        "Ошибка при загрузке файла через failback")
                }

                else -> {
                    m.logError(
                        receiver,
                        "ошибка обновления accessToken")
                }
            }
    }
}
