/*
 * Builds the single Retrofit instance used to create API interfaces, with Moshi for bodies and two
 * call adapter factories that share one BlancApiThrowableMapper and one error-mapping lambda.
 * Retrofit asks the factories in the order they are added, so the wrapped default factory is
 * offered each call type before RenewJwtCallAdapterFactory.
 */
package app.network2

import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.CallAdapterFactoryWrapper
import app.auth2.RenewJwtCallAdapterFactory
import app.network2.ApiCallLambda as CompositeLambda
import calladapter.DefaultCallAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitApiClient(
    moshi: Moshi,
    baseUrl: String,
    okHttpClient: OkHttpClient,
    jwtService: JwtService,
    networkCallback: AppUpdateHandler
) {
    private val retrofit: Retrofit

    init {
        val blancApiThrowableHelper = BlancApiThrowableMapper(moshi)
        // Error mapping shared by both call adapter factories
        val mapApiThrowable = CompositeLambda(blancApiThrowableHelper, jwtService, networkCallback, 9)
        // Transport settings come only from the OkHttpClient passed in; this builder adds the base
        // URL, the converter and the call adapters.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(
                CallAdapterFactoryWrapper(
                    origin = DefaultCallAdapterFactory.create(),
                    wrap = CompositeLambda(8, jwtService, blancApiThrowableHelper, mapApiThrowable)
                )
            )
            .addCallAdapterFactory(
                RenewJwtCallAdapterFactory(jwtService, blancApiThrowableHelper, mapApiThrowable)
            )
            .client(okHttpClient)
            .build()
    }

    /**
     * Each call builds a Retrofit proxy for the given interface, and every proxy uses the
     * converter and adapters set up in init.
     */
    fun <T> createApi(api: Class<T>): T {
        return retrofit.create(api)
    }
}
