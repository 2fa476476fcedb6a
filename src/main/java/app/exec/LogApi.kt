/*
 * A Retrofit declaration of one multipart POST that uploads a single part for an app id, with the
 * token sent in the X-Token header.
 */
package app.exec

import retrofit2.Call as h_2
import retrofit2.http.Header as i_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Path as s_2
import okhttp3.MultipartBody.Part as a0_2

interface LogApi {
    @l_2
    @o_2("/api/mobilelogs-service/logs/{appId}")
    fun uploadLogs(
        @s_2("appId")
        appId: String,
        @i_2("X-Token")
        token: String,
        @q_2
        files: a0_2
    ): h_2<Unit>
}
