package app.pinhash

import app.biometric3.BiometricRibBuilder
import app.di3.AppComponent
import app.download.BuildParams
import app.model.RootActivityHolder
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import command.BiometricAction
import command.Command
import io.reactivex.subjects.PublishSubject
import ru.mirorio.app.RootActivity
import javax.inject.Provider

/**
 * The builder of the PIN sign-in's biometric prompt ([kind] 4 of the first commit's shared
 * builder providers) for [builder], whose results go to [biometricNews].
 */
class BiometricBuilderProvider(
    private val kind: Int,
    private val builder: PinAuthBuilder,
    private val biometricNews: Any,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder {
        require(kind == 4) { "No biometric builder number $kind" }
        return DecryptingBiometricBuilder()
    }

    /**
     * The prompt (app.biometric3.BiometricRibBuilder) for the PIN router's
     * [DecryptPinHashByBiometric] route: it decrypts the route's encrypted PIN hash with the
     * biometric key, over the activity the node is built in, in the app's biometric scope.
     */
    private inner class DecryptingBiometricBuilder : RibBuilder() {

        override fun build(buildParams: BuildParams): ScreenNode {
            val route = buildParams.payload as DecryptPinHashByBiometric
            val holder = buildParams.buildContext.resolver.resolve(RootActivityHolder::class) as RootActivityHolder
            val appComponent = builder.pinAuthChildRibs.messagingHandler.d as AppComponent
            @Suppress("UNCHECKED_CAST")
            val news = biometricNews as PublishSubject<Any>
            val prompt = BiometricRibBuilder(
                appComponent.biometricScope,
                holder.activity as RootActivity,
                NewsConsumer { news.onNext(it) },
            )
            val command = Command(BiometricAction.DECRYPT, route.dataByteArray.byteArray)
            return prompt.build(BuildParams(command, buildParams.buildContext))
        }
    }
}
