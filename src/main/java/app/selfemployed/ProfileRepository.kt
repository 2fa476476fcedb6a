package app.selfemployed

import android.content.SharedPreferences
import app.dorsalin.DorsalinApiHolder
import app.feature.ErrorMapper
import app.feature.SsoServiceImpl
import app.feature.TokenResponseHandler
import app.user.UserProfile
import app.user.mergeProfiles
import errors.addThrowableMapper
import errors.tryMap
import errors2.ApiErrorMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Provider
import mapper.LoginResponseDtoToModelMapper
import network.api.SelfEmployedRepository
import ru.mirorio.onboarding.ribs.repository.dto.PromoCodeRequestDto
import ru.mirorio.registration.ribs.repository.dto.UserInfoDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.PhoneLoginDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto

/**
 * The sign-in (registration) repository: asks SSO for a login by phone and knows who is signed in.
 * The phone the user last asked a code for is kept in [preferences]; the user id is the subject of
 * the session's access token, so it is known only while a session is open.
 *
 * @param deviceId the device's stable id, sent to SSO as the client id.
 * @param smsHash the app's hash that the SMS with the code carries, so the code can be read.
 * @param dorsalinService the Dorsalin cookie API, which a signed-in user's Dorsalin cookie is sent to.
 */
class ProfileRepository(
    private val ssoService: SsoServiceImpl,
    val selfEmployedRepository: SelfEmployedRepository,
    private val preferences: SharedPreferences,
    private val deviceId: Provider<String>,
    private val smsHash: String,
    val dorsalinService: DorsalinApiHolder,
) {

    /**
     * Asks SSO to send a code to [phone]; emits the confirm token the code is verified with and
     * how long the code lives. The phone is remembered once the code is sent. A phone SSO refuses
     * as not a mobile one fails as InvalidPhoneException, a blocked user as BlockedUserException
     * (the first commit's ErrorMapper kind 6).
     */
    fun requestLoginToken(phone: String): Single<PhoneLoginDto> =
        ssoService.ssoRetrofitApi.login(LoginRequestDto(phone, deviceId.get(), smsHash))
            .onErrorResumeNext { error: Throwable -> Observable.error(ErrorMapper.mapper7(error) as Throwable) }
            .map(LoginResponseDtoToModelMapper())
            .singleOrError()
            .doOnSuccess { preferences.edit().putString(KEY_PHONE, phone).apply() }

    /**
     * Sends a new code to [phone] (the resend on the code screen); emits the new login as
     * [requestLoginToken] does.
     */
    fun refresh(phone: String): Observable<PhoneLoginDto> =
        requestLoginToken(phone).toObservable()

    /**
     * Verifies the SMS [code] sent for [confirmToken], exchanges the token SSO gives for the
     * session's tokens and keeps them, then emits the signed-in user's profile: the SSO profile
     * merged with the self-employed one. A wrong code fails as InvalidCodeException, an expired
     * one as CodeExpiredException.
     */
    fun verifyCode(confirmToken: String, code: String): Observable<UserProfile> =
        ssoService.ssoRetrofitApi.verifyCode(VerifyRequestDto(deviceId.get(), confirmToken, code))
            .onErrorResumeNext { error: Throwable ->
                Observable.error(error.tryMap {
                    addThrowableMapper(ApiErrorMapper(19))
                    addThrowableMapper(ApiErrorMapper(18))
                })
            }
            .flatMap { verified -> TokenResponseHandler(ssoService, 16)(verified) as Observable<*> }
            .map { tokens -> TokenResponseHandler(ssoService, 17)(tokens!!) }
            .flatMap { loadProfile() }

    /**
     * The signed-in user as the device knows it, read at once without the network: the last phone
     * a code was sent to and the id of the session's user (null while no session is open).
     */
    fun fetchProfile(): UserInfoDto =
        UserInfoDto(
            phone = preferences.getString(KEY_PHONE, null),
            name = null,
            userId = ssoService.getJwt()?.sub,
        )

    /**
     * The signed-in user's whole profile, loaded afresh: SSO's user info joined with the
     * self-employed service's profile (the registration's progress). Fails when either fails.
     */
    fun loadProfile(): Observable<UserProfile> =
        Observable.zip(
            ssoService.loadProfile(),
            selfEmployedRepository.loadProfile(),
            BiFunction(::mergeProfiles),
        )

    private companion object {
        const val KEY_PHONE = "REGISTRATION_PHONE"
    }

    /**
     * Checks a partner's promo [code]; emits the partner's name. An unknown code fails as
     * PartnerCodeNotFound.
     */
    fun checkPromoCode(code: String): Observable<String> =
        selfEmployedRepository.api.checkPromoCode(PromoCodeRequestDto(code))
            .map { it.value.partnerName }
            .onErrorResumeNext { error: Throwable -> Observable.error(error.tryMap { addThrowableMapper(ApiErrorMapper(16)) }) }

    /**
     * Applies the partner's promo [code] to the signed-in user; an unknown code fails as
     * PartnerCodeNotFound.
     */
    fun applyPromoCode(code: String): Completable =
        selfEmployedRepository.api.consumePromoCode(PromoCodeRequestDto(code))
            .onErrorResumeNext { error -> Completable.error(error.tryMap { addThrowableMapper(ApiErrorMapper(16)) }) }

    /**
     * Applies the promo code that a link gave ([promoCodeId], kept by the root until the user
     * signed in) to the signed-in user; an unknown one fails as PartnerCodeNotFound.
     */
    fun applyPromoCodeById(promoCodeId: String): Completable =
        selfEmployedRepository.api.consumePromoCodeById(promoCodeId)
            .onErrorResumeNext { error -> Completable.error(error.tryMap { addThrowableMapper(ApiErrorMapper(16)) }) }
}
