package androidx.camera.core.processing

import app.bytes.ComponentFactoryProvider
import app.di3.MessagingHolder
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.pinhash.PinAuthBuilder
import app.account.PasswordAuthBuilder
import password.auth.PasswordAuthorizationBuilder
import app.region.input.RootRegionInputBuilder
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import pinscope.PinScopeComponent
import javax.inject.Provider

/**
 * The builder providers that the first commit's merged g_2 (g_2.kt, which stays out) held, picked
 * by [d] with their arguments in [e], [i] and [v] as each builder takes them; each get builds a new
 * builder. The password sign-in's: 0 its first screen; the registration root's: 4 the region input, 5 the PIN sign-in.
 */
class g_2(
    @JvmField val e: Any?,
    @JvmField val i: Any?,
    @JvmField val v: Any?,
    @JvmField val d: Int,
) : Provider<RibBuilder> {

    /** The form whose builder takes two arguments. */
    constructor(e: Any?, i: Any?, d: Int) : this(e, i, null, d)

    override fun get(): RibBuilder = when (d) {
        // The password sign-in's first screen, telling the sign-in's parent; "forgot password" is [v].
        0 -> PasswordAuthBuilder(e as ComponentFactoryProvider, (i as PasswordAuthorizationBuilder).passwordAuthorizationNewsConsumer, v as (Any?) -> Unit)
        2 -> app.permissions.RootPermissionsBuilder((e as ComponentFactoryProvider), (i as app.di3.EdoRibBuilder), (v as app.settings.RootSettingsBuilder).dependency) // the settings' permissions update
        3 -> app.load.UploadPhotoOfDocsRootRibBuilder(e as ComponentFactoryProvider, i as MessagingHolder, v as NewsConsumer) // the onboarding's document photos
        4 -> RootRegionInputBuilder(e as ComponentFactoryProvider, i as MessagingHolder, v as NewsConsumer)
        5 -> PinAuthBuilder(PinScopeComponent.scopeOf(e as MessagingHolder), e, i as Consumer<Any>, v as ObservableSource<Any>)
        else -> throw IllegalArgumentException("No builder number $d")
    }
}
