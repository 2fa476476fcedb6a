package companysearch

import app.input2.Repository
import network.api.DadataApi
import network.api.DadataRepository
import profile.component.ProfileComponent

/**
 * The company search sheet's source, made from the signed-in user's profile component: companies
 * looked up by name or INN at the Dadata service.
 */
internal val CompanySearchSource: (Any?) -> Repository = { component ->
    CompanySearchRepositoryImpl(
        DadataRepository((component as ProfileComponent).dependency.queue().create(DadataApi::class.java)),
    )
}
