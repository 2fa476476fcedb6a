package network.api

import app.citizenship.Citizenship
import app.mapper.CitizenshipMapper
import app.mapper.GetBankAccountMapper
import app.mapper.PermissionsMapper
import app.mapper.RegionsMapper
import app.mapper.SelfEmployedFeaturesToggleMapper
import app.mapper.SelfEmployedProfileMapper
import app.parcel4.CancelReasonItem
import app.user.SelfEmployedProfile
import banking.BankAccountDetails
import banking.CitizenshipInfo
import banking.FlagTriple
import banking.MetricsRecord
import banking.ProductsShowcaseStateModel
import app.mapper.ProductsMapper
import banking.MunicipalityInfo
import banking.PermissionState
import banking.SetBankAccountModel
import documents.analytics.storage.PromoCodeStorage
import app.reasons.CancelReasonsMapper
import io.reactivex.Completable
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipDetailsRequestDto
import io.reactivex.Observable
import ru.mirorio.onboarding.ribs.repository.dto.PostUnRegistrationRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.PutBankAccountRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SetBankAccountRequestDto

/**
 * One instance of each mapper is created per repository and shared by every request it builds.
 * ShowcaseProductsFunction reads api and productsListMapper from here directly.
 */
class SelfEmployedRepository(
    val api: SelfEmployedApi,
    val prefs: PromoCodeStorage
) {
    val statusMapper = SelfEmployedProfileMapper()
    val featuresToggleMapper = SelfEmployedFeaturesToggleMapper()
    val regionMapper = RegionsMapper()
    val citizenshipMapper = CitizenshipMapper()
    val bankAccountMapper = GetBankAccountMapper()
    val cancelReasonsMapper = CancelReasonsMapper(18)
    val permissionsMapper = PermissionsMapper()
    val productsListMapper = ProductsMapper()

    /**
     * The user's self-employed profile (citizenship, registration and onboarding status, what the
     * onboarding has collected), mapped with [statusMapper]; errors map as the citizenship's do.
     */
    fun loadProfile(): Observable<SelfEmployedProfile> =
        api.getSelfEmployedProfile()
            .map(statusMapper)
            .onErrorResumeNext { error: Throwable -> Observable.error(CITIZENSHIP_ERROR_MAPPER(error)) }

    /** The citizenships the onboarding offers, in the dictionary's order. */
    fun loadCitizenship(): Observable<List<CitizenshipInfo>> =
        api.getCitizenshipDictionary()
            .map(citizenshipMapper)
            .onErrorResumeNext { error: Throwable -> Observable.error(CITIZENSHIP_ERROR_MAPPER(error)) }

    /** Saves whether the person has a residence permit and uses a passport instead of an ID card. */
    fun setKgzCitizenDetails(request: SaveCitizenshipDetailsRequestDto): Completable =
        api.saveCitizenshipDetails(request)

    /** Saves the chosen [citizenship] by its dictionary code. */
    fun saveCitizenship(citizenship: Citizenship): Completable =
        api.saveCitizenship(SaveCitizenshipRequestDto(citizenship.code))
            .onErrorResumeNext { error -> Completable.error(CITIZENSHIP_ERROR_MAPPER(error)) }

    /**
     * The service's features toggle: independent onboarding, the same for non-residents, and the
     * products showcase, each off unless the service turns it on.
     */
    fun getFeaturesToggle(): Observable<FlagTriple> =
        api.getFeaturesToggle().map(featuresToggleMapper)

    /**
     * The products showcase: its products when the features toggle turns the showcase on, and the
     * referrals either way.
     */
    fun getProductsShowcase(): Observable<ProductsShowcaseStateModel> =
        getFeaturesToggle()
            .flatMap { toggle ->
                val showcase = ProductsShowcaseStateModel(selfEmployedProductShowcase = toggle.approved)
                if (showcase.selfEmployedProductShowcase) {
                    api.getProducts().map { showcase.copy(products = productsListMapper(it)) }
                } else {
                    Observable.just(showcase)
                }
            }
            .flatMap { showcase -> api.getShowcaseReferrals().map { showcase.copy(referrals = productsListMapper(it)) } }

    /** The regions a user can register in, each with its OKTMO code. */
    fun getRegionsList(): Observable<List<MunicipalityInfo>> =
        api.getRegionsDictionary().map(regionMapper)

    /** Saves the user's region, by its OKTMO code ([oktmo]), with the self-employed service. */
    fun saveRegion(oktmo: String): Completable =
        api.submitIndependent(SaveRegionRequestDto(oktmo))

    /**
     * Checks the account against the bank: a wrong BIC, account number, a mismatch of the two or
     * an account of a company fail with the matching onboarding exception.
     */
    fun validateBankAccount(bic: String, accountNumber: String): Completable =
        api.validateBankAccount(bic, accountNumber)
            .onErrorResumeNext { error -> Completable.error(BANK_ACCOUNT_ERROR_MAPPER(error)) }

    /** The saved bank account with its bank's details. */
    fun getBankAccount(): Observable<BankAccountDetails> =
        api.getBankAccount()
            .map(bankAccountMapper)
            .onErrorResumeNext { error: Throwable -> Observable.error(BANK_ACCOUNT_ERROR_MAPPER(error)) }

    /**
     * Replaces the saved account, confirmed with the user's [codeword]; a wrong codeword fails
     * with InvalidCodewordException, a bad account as in [validateBankAccount].
     */
    fun uploadBankAccount(bic: String, accountNumber: String, codeword: String): Completable =
        api.updateBankAccount(PutBankAccountRequestDto(bic, accountNumber, codeword))
            .onErrorResumeNext { error ->
                Completable.error(BANK_ACCOUNT_ERROR_MAPPER(INVALID_CODEWORD_MAPPER(error)))
            }

    /** Sets the account during onboarding; a bad account fails as in [validateBankAccount]. */
    fun saveBankAccount(model: SetBankAccountModel): Completable =
        api.setOnboardBankAccount(SetBankAccountRequestDto(model.bic, model.accountNumber))
            .onErrorResumeNext { error -> Completable.error(BANK_ACCOUNT_ERROR_MAPPER(error)) }

    /** The reasons a user can give for leaving the self-employed regime. */
    fun getCancelReasonsAsSingle(): Observable<List<CancelReasonItem>> =
        api.getUnregisterReasons().map(cancelReasonsMapper::reasons)

    /**
     * Asks the service to bring the user's tax-service permissions up to date, as the dashboard
     * does a while after a profile update; emits no items and completes once the service took it.
     */
    fun getServices(): Observable<Nothing> =
        api.updatePermissions().toObservable()

    /**
     * The user's tax-service permissions: whether the app is registered with the tax service and
     * bound to the user, and which of the permissions it asked for are still missing.
     */
    fun permissionsList(): Observable<PermissionState> =
        api.getPermissions().map(permissionsMapper)

    /** Checks that the tax service approved the requested permissions; fails while it has not. */
    fun checkPermissionsRemote(): Completable =
        api.checkPermissionsApproval()

    /**
     * The user's taxes: the current month's income and tax, the previous month's income and tax,
     * its debt and penalty and the total to pay, as MetricsRecord's amounts 1-7 (the taxes
     * screen's order); the tax service's refusals fail with their exceptions.
     */
    fun getTaxInfo(): Observable<MetricsRecord> =
        api.getTaxInfo()
            .map { response ->
                response.value.run {
                    MetricsRecord(currentMonthTaked, prevMonthTaked, currentPeriodTax, prevPeriodTax, debtSum, penaltySum, totalSum)
                }
            }
            .onErrorResumeNext { error: Throwable -> Observable.error(ONBOARD_ERROR_MAPPER(error)) }

    /** Leaves the regime for the reason with [reasonCode]; FNS refusals fail with their exceptions. */
    fun postUnRegistrationRequest(reasonCode: String): Completable =
        api.unregister(PostUnRegistrationRequestDto(reasonCode))
            .onErrorResumeNext { error -> Completable.error(ONBOARD_ERROR_MAPPER(error)) }
}
