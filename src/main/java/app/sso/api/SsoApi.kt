/*
 * Declares the Retrofit endpoints of the single-sign-on service, each returning an RxJava type.
 * Observable is used where the response body is parsed into a DTO, and Completable where only
 * success or failure is reported. With the RxJava adapter, a non-2xx response arrives as an error.
 * Because every path starts with a slash, Retrofit resolves it against the host of the base URL
 * and drops any path the base URL has.
 */
package app.sso.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import ru.mirorio.sso.repository.dto.AccessTokensResponseDto
import ru.mirorio.sso.repository.dto.ChangePasswordRequestDto
import ru.mirorio.sso.repository.dto.CheckPasswordRequestDto
import ru.mirorio.sso.repository.dto.CheckPasswordResponseDto
import ru.mirorio.sso.repository.dto.ExchangeTokenResponseDto
import ru.mirorio.sso.repository.dto.Login2faRequestDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.LoginResponseDto
import ru.mirorio.sso.repository.dto.LoginTokenRequestDto
import ru.mirorio.sso.repository.dto.LoginTokenResponseDto
import ru.mirorio.sso.repository.dto.ProfileResponseDto
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto
import ru.mirorio.sso.repository.dto.SetEmailRequestDto
import ru.mirorio.sso.repository.dto.SetPasswordRequestDto
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import ru.mirorio.sso.repository.dto.VerificationByCodewordRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import io.reactivex.Completable
import io.reactivex.Observable

interface SsoApi {

    @POST("/api/sso/v2/mobile/login")
    fun login(
        @Body request: LoginRequestDto
    ): Observable<LoginResponseDto>

    @POST("/api/sso/profile/setCodeword")
    fun setCodeword(
        @Body request: SetCodewordRequestDto
    ): Completable

    /**
     * Form-encoded rather than a JSON body: client_id, grant_type and refresh_token are sent as
     * form fields.
     */
    @FormUrlEncoded
    @POST("/api/sso/connect/token")
    fun requestAccessToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refresh_token: String
    ): Observable<AccessTokensResponseDto>

    /**
     * Sends no body or parameters, so the response depends only on what the HTTP client attaches
     * to the request.
     */
    @GET("/api/sso/connect/userinfo")
    fun getUserInfo(): Observable<ProfileResponseDto>

    @POST("/api/sso/profile/setEmail")
    fun setEmail(
        @Body request: SetEmailRequestDto
    ): Completable

    /**
     * Setting a password, changing it, 2fa, code verification and codeword reset all return the
     * same ExchangeTokenResponseDto.
     */
    @POST("/api/sso/v2/password/set")
    fun setPassword(
        @Body request: SetPasswordRequestDto
    ): Observable<ExchangeTokenResponseDto>

    @POST("/api/sso/profile/checkPassword")
    fun checkPassword(
        @Body request: CheckPasswordRequestDto
    ): Observable<CheckPasswordResponseDto>

    @POST("/api/sso/v2/password/change")
    fun changePassword(
        @Body request: ChangePasswordRequestDto
    ): Observable<ExchangeTokenResponseDto>

    @POST("/api/sso/v2/mobile/logout")
    fun logout(
        @Body request: UserTokenDataDto
    ): Completable

    @POST("/api/sso/v2/mobile/2fa")
    fun verify2fa(
        @Body request: Login2faRequestDto
    ): Observable<ExchangeTokenResponseDto>

    @POST("/api/sso/v2/mobile/token")
    fun loginByToken(
        @Body request: LoginTokenRequestDto
    ): Observable<LoginTokenResponseDto>

    /**
     * Uses the same token endpoint as requestAccessToken, but sends scope and exchange_token
     * instead of refresh_token; the caller supplies the grant_type value.
     */
    @FormUrlEncoded
    @POST("/api/sso/connect/token")
    fun exchangeToken(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String,
        @Field("exchange_token") exchangeToken: String
    ): Observable<AccessTokensResponseDto>

    @POST("/api/sso/v2/mobile/verifyCode")
    fun verifyCode(
        @Body request: VerifyRequestDto
    ): Observable<ExchangeTokenResponseDto>

    @POST("/api/sso/v2/password/reset/byCodeword")
    fun resetPasswordByCodeword(
        @Body request: VerificationByCodewordRequestDto
    ): Observable<ExchangeTokenResponseDto>

    /**
     * Posts the same request DTO as resetPasswordByCodeword, but as a Completable, so only whether
     * the check succeeded is reported and no token is returned.
     */
    @POST("/api/sso/v2/codeword/check")
    fun checkCodeword(
        @Body request: VerificationByCodewordRequestDto
    ): Completable
}
