/*
 * Declares Retrofit endpoints that each take a full URL: a HEAD call returning a bodiless
 * Response, a streamed GET returning the raw ResponseBody, and a GET returning a Completable.
 */
package filedownload

import retrofit2.Response as v0_2
import retrofit2.http.GET as f_2
import retrofit2.http.HEAD as g_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y_2
import okhttp3.ResponseBody as o0_2
import io.reactivex.Completable as a_2
import io.reactivex.Single as k_2

interface FileDownloadApi {

    @g_2
    fun deleteFile(@y_2 url: String): k_2<v0_2<Void>>

    @f_2
    @w_2
    fun getFileInfo(@y_2 url: String): k_2<v0_2<o0_2>>

    @f_2
    fun downloadFile(@y_2 url: String): a_2
}
