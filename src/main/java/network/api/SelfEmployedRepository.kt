package network.api

import app.auth.rx.ResultMapper
import app.mapper.CitizenshipMapper
import app.mapper.GetBankAccountMapper
import app.mapper.PermissionsMapper
import app.mapper.ProductsMapper
import app.mapper.RegionsMapper
import app.mapper.SelfEmployedFeaturesToggleMapper
import app.mapper.SelfEmployedProfileMapper
import app.mapper.TaxInfoMapper
import documents.analytics.storage.PromoCodeStorage
import app.reasons.CancelReasonsMapper
import app.repository.RepositoryBase
import app.rx.MappedSingle
import app.rx.RxResumeNext
import address3.ConsumerFunction

/**
 * One instance of each mapper is created per repository and shared by every request it builds.
 * ShowcaseProductsFunction reads api and productsListMapper from here directly.
 */
class SelfEmployedRepository(
    val api: SelfEmployedApi,
    val prefs: PromoCodeStorage
) : RepositoryBase {
    val statusMapper = SelfEmployedProfileMapper()
    val featuresToggleMapper = SelfEmployedFeaturesToggleMapper()
    val regionMapper = RegionsMapper()
    val citizenshipMapper = CitizenshipMapper()
    val taxInfoMapper = TaxInfoMapper()
    val bankAccountMapper = GetBankAccountMapper()
    val permissionsListMapper = PermissionsMapper()
    val cancelReasonsMapper = CancelReasonsMapper(18)
    val productsListMapper = ProductsMapper()

    /**
     * The profile response is mapped with statusMapper and then combined with
     * ResultErrorMapper.CITIZENSHIP_ERROR_MAPPER before it is wrapped with this repository.
     */
    fun loadProfile(): RxResumeNext {
        val profile = MappedSingle(
            api.getSelfEmployedProfile(),
            ConsumerFunction(statusMapper, 21),
            0
        )
        return RxResumeNext(
            com.bumptech.glide.b.D(profile, ResultErrorMapper.CITIZENSHIP_ERROR_MAPPER),
            ResultMapper(this, 5),
            false,
            2
        )
    }
}
