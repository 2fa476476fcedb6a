/*
 * Declares the Retrofit endpoints of the self-employed service: feature toggles and dictionaries,
 * onboarding steps, permissions, unregistration, partner promo codes and the bank account. A
 * method whose return type is parameterised with a response DTO gets that DTO from the response
 * body. The other methods declare no body type. Each path is used exactly as written, letter case
 * included.
 */
package network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.mirorio.domain.cancel_reasons.dto.CancelReasonsResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.CitizenshipResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.GetBankAccountResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PermissionsListResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PostUnRegistrationRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.ProductsListResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PromoCodeRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.PromoCodeResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PutBankAccountRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.RegionResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipDetailsRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedFeaturesToggleResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedProfileResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.SetAddressRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SetBankAccountRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.TaxInfoResponseDto
import z9.a_2
import z9.k_2

interface SelfEmployedApi {
	@GET("/api/selfemployed-service/features/front")
	fun getFeaturesToggle(): k_2<SelfEmployedFeaturesToggleResponseDto>

	@GET("/api/selfEmployed-service/v1/data-dictionaries/regions")
	fun getRegionsDictionary(): k_2<RegionResponseDto>

	@GET("/api/selfEmployed-service/v1/data-dictionaries/citizenship")
	fun getCitizenshipDictionary(): k_2<CitizenshipResponseDto>

	/**
	 * Sent as a POST with no body, so starting onboarding takes no input from the caller.
	 */
	@POST("/api/selfEmployed-service/v1/onboard/start")
	fun startOnboarding(): a_2


	@GET("/api/selfEmployed-service/v1/self-employed/profile")
	fun getSelfEmployedProfile(): k_2<SelfEmployedProfileResponseDto>

	/**
	 * Despite the "get" in its name, this is a POST with no body and no declared response type.
	 */
	@POST("/api/selfEmployed-service/v1/onboard/proceed-info")
	fun getProceedInfo(): a_2

	@GET("/api/selfEmployed-service/v1/self-employed/tax-info")
	fun getTaxInfo(): k_2<TaxInfoResponseDto>

	/**
	 * Sends SaveCitizenshipRequestDto as the JSON body. saveCitizenshipDetails posts to the
	 * details sub-path of this path.
	 */
	@POST("/api/selfemployed-service/v1/onboard/citizenship")
	fun saveCitizenship(@Body
	citizenship: SaveCitizenshipRequestDto
	): a_2

	@POST("/api/selfemployed-service/v1/onboard/fns/registration-clarification/retry")
	fun retryFnsRegistrationClarification(): a_2

	/**
	 * getProducts and getShowcaseReferrals share ProductsListResponseDto. StateListUpdater's
	 * updateProducts flag is what decides whether a list goes into products or referrals.
	 */
	@GET("/api/selfemployed-service/v1/products")
	fun getProducts(): k_2<ProductsListResponseDto>

	@GET("/api/selfemployed-service/v1/showcase-referrals")
	fun getShowcaseReferrals(): k_2<ProductsListResponseDto>

	@GET("/api/selfemployed-service/v1/self-employed/permissions")
	fun getPermissions(): k_2<PermissionsListResponseDto>

	@POST("/api/selfemployed-service/v1/self-employed/permissions/registration/retry")
	fun retryPermissionsRegistration(): a_2

	/**
	 * checkPermissionsApproval and talnoZaPermissionsApproval are both bodiless GETs, but they hit
	 * different paths: self-employed/permissions and onboard/fns.
	 */
	@GET("/api/selfEmployed-service/v1/self-employed/permissions/approval/check")
	fun checkPermissionsApproval(): a_2

	@POST("/api/selfemployed-service/v1/self-employed/permissions/update")
	fun updatePermissions(): a_2

	@GET("/api/selfEmployed-service/v1/onboard/fns/permissions-approval/check")
	fun talnoZaPermissionsApproval(): a_2

	/**
	 * The request DTO travels as the POST body. The reason dictionary comes from the separate
	 * getUnregisterReasons call.
	 */
	@POST("/api/selfemployed-service/v1/self-employed/unregister")
	fun unregister(@Body
	cancelCheck: PostUnRegistrationRequestDto): a_2


	@GET("/api/selfemployed-service/v1/data-dictionaries/unregister-reasons")
	fun getUnregisterReasons(): k_2<CancelReasonsResponseDto>

	/**
	 * The check returns PromoCodeResponseDto, and PROMO_CODE_ID_EXTRACTOR takes value.partnerName
	 * from it as an id.
	 */
	@POST("/api/selfEmployed-service/v1/partner-onboard/codes/check")
	fun checkPromoCode(@Body
	promoCode: PromoCodeRequestDto): k_2<PromoCodeResponseDto>

	/**
	 * Consumes a code by resending the whole request DTO, whereas consumePromoCodeById puts only
	 * an id into the path.
	 */
	@POST("/api/selfEmployed-service/v1/partner-onboard/codes/consume")
	fun consumePromoCode(@Body
	promoCode: PromoCodeRequestDto): a_2

	@POST("/api/selfEmployed-service/v1/partner-onboard/codes/{promoCodeId}/consume")
	fun consumePromoCodeById(@Path("promoCodeId")
	promoCodeId: String): a_2

	/**
	 * bic and accountNumber travel in the query string of a GET, and no response body type is
	 * declared.
	 */
	@GET("/api/selfEmployed-service/v1/self-employed/bank-account/validate")
	fun validateBankAccount(@Query("bic")
	bic: String, @Query("accountNumber")
	accountNumber: String): a_2

	/**
	 * getBankAccount and updateBankAccount share one path, separated only by GET and PUT.
	 * Onboarding instead POSTs a different DTO to onboard/bank-account.
	 */
	@GET("/api/selfEmployed-service/v1/self-employed/bank-account")
	fun getBankAccount(): k_2<GetBankAccountResponseDto>

	@PUT("/api/selfEmployed-service/v1/self-employed/bank-account")
	fun updateBankAccount(@Body
	bankAccount: PutBankAccountRequestDto): a_2

	@POST("/api/selfEmployed-service/v1/onboard/bank-account")
	fun setOnboardBankAccount(@Body
	bankAccount: SetBankAccountRequestDto): a_2

	@POST("/api/selfEmployed-service/v1/onboard/address")
	fun setAddress(@Body
	address: SetAddressRequestDto): a_2


	/**
	 * The body is a SaveRegionRequestDto even though the endpoint is named independent.
	 */
	@POST("/api/selfEmployed-service/v1/onboard/independent")
	fun submitIndependent(@Body
	region: SaveRegionRequestDto): a_2


	@POST("/api/selfemployed-service/v1/onboard/citizenship/details")
	fun saveCitizenshipDetails(@Body
	request: SaveCitizenshipDetailsRequestDto): a_2
}
