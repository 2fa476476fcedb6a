package app.services

import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.network2.RetrofitApiClient
import token.TokenProvider

class ApiComponent(
    private val moshi: x8.d0_2,
    private val baseUrl: String,
    private val okHttpClient: ne.d0_2,
    jwtService: JwtService,
    private val networkCallback: AppUpdateHandler
) {

    /**
     * JwtService is passed on only as its TokenProvider; createStore builds a new client on every
     * call.
     */
    private val tokenProvider: TokenProvider = jwtService

    fun createStore() = RetrofitApiClient(
        moshi,
        baseUrl,
        okHttpClient,
        tokenProvider,
        networkCallback
    )
}
