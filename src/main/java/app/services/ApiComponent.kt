/*
 * Holds the network dependencies and assembles a RetrofitApiClient from them. jwtService is kept
 * under the TokenProvider alias and passed on with the others.
 */
package app.services

import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.network2.RetrofitApiClient
import app.auth.JwtService as TokenProvider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

class ApiComponent(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val okHttpClient: OkHttpClient,
    jwtService: JwtService,
    private val networkCallback: AppUpdateHandler
) {

    private val tokenProvider: TokenProvider = jwtService

    /**
     * Builds a new client on each call.
     */
    fun createStore() = RetrofitApiClient(
        moshi,
        baseUrl,
        okHttpClient,
        tokenProvider,
        networkCallback
    )
}
