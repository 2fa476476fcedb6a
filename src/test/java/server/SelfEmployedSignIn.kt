package server

import android.content.Context
import app.auth.Jwt
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.network2.RetrofitApiClient
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import documents.analytics.storage.PromoCodeStorage
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.Observable
import java.util.Date
import network.AuthorizationInterceptor
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.AccessTokensResponseDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto

/**
 * Test helper: serves this backend, signs [phone] in from [device] with the SMS code it sent and returns the app's
 * API client, which sends the access token it got.
 */
fun BackendServer.signIn(phone: String, device: String): RetrofitApiClient {
    var access: String? = null
    val session = object : JwtService {
        override fun getJwt(): Jwt? = access?.let { Jwt("id", phone, it, listOf("sms")) }
        override fun renewJwt(): Observable<Jwt> = Observable.error(IllegalStateException("no renewal here"))
        override fun clear() {
            access = null
        }
    }
    val client = ApiComponent(
        Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build(),
        start(),
        OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
        session,
        object : AppUpdateHandler {
            override fun requireForcedLogin() = Unit
            override fun showUpdateRequired(mode: AppUpdateMode) = Unit
        }
    ).createStore()
    access = client.createApi(SsoApi::class.java).signInBySms(this, phone, device).accessToken
    return client
}

/**
 * Test helper: signs [phone] in from [device] through this SSO API with the SMS code [backend] sent (login, code,
 * token exchange) and returns the tokens it issued.
 */
fun SsoApi.signInBySms(backend: BackendServer, phone: String, device: String): AccessTokensResponseDto {
    val login = login(LoginRequestDto("+$phone", device, "h")).blockingFirst()
    val verified = verifyCode(VerifyRequestDto(device, login.value.confirmToken, backend.lastSmsCode(phone)!!)).blockingFirst()
    return exchangeToken(
        "your-client-id", "offline_access openid IdentityServerApi", "mobile:v2", verified.value.exchangeToken
    ).blockingFirst()
}

/**
 * Test helper: [signIn], then registers the user as self-employed (region, citizenship, proceed) and returns the
 * app's API client.
 */
fun BackendServer.signInSelfEmployed(phone: String, device: String): RetrofitApiClient {
    val client = signIn(phone, device)
    val selfEmployed = client.createApi(SelfEmployedApi::class.java)
    selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
    selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
    selfEmployed.getProceedInfo().blockingAwait()
    return client
}

/** Test helper: the app's self-employed repository over this client, its promo code kept in the app's preferences. */
fun RetrofitApiClient.selfEmployedRepository(): SelfEmployedRepository = SelfEmployedRepository(
    createApi(SelfEmployedApi::class.java),
    PromoCodeStorage(RuntimeEnvironment.getApplication().getSharedPreferences("promo", Context.MODE_PRIVATE)),
)
