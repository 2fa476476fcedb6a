package component.holder

import android.content.Context
import app.di3.ScopedStoreAccessor
import app.dorsalin.DorsalinApiHolder
import app.dorsalin.api.DorsalinCookieApi
import app.selfemployed.ProfileRepository
import documents.injection.SmsRetrieverHash

/**
 * The registration's [ProfileRepository] over [dependency]'s SSO service and self-employed
 * repository; the phone it asks a code for is kept in the "REGISTRATION" preferences, and the
 * code SMS is matched by the app's SMS-retriever hash; the Dorsalin cookie goes to the app's backend.
 */
fun profileRepositoryOf(dependency: ScopedStoreAccessor): ProfileRepository {
    val context = dependency.component.context
    return ProfileRepository(
        dependency.ssoService(),
        dependency.selfEmployedRepository(),
        context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
        dependency.component.fingerprint,
        SmsRetrieverHash.of(context),
        DorsalinApiHolder(dependency.component.createApiClient(dependency).createApi(DorsalinCookieApi::class.java)),
    )
}
