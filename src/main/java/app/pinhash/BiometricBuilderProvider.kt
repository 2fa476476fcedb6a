package app.pinhash

import app.biometric3.BiometricRibBuilder
import app.di3.AppComponent
import app.download.BuildParams
import app.model.RootActivityHolder
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.pin.SetupPinBuilder
import app.rib.nodes.ScreenNode
import command.BiometricAction
import command.Command
import io.reactivex.subjects.PublishSubject
import ru.mirorio.app.RootActivity
import setuppin.SetupBiometricData
import javax.inject.Provider

/**
 * The builder of the PIN routers' biometric prompt for [builder], whose results go to
 * [biometricNews]: [kind] 4 of the first commit's shared builder providers for the PIN sign-in's
 * [PinAuthBuilder], 5 for the PIN setup's [SetupPinBuilder].
 */
class BiometricBuilderProvider(
    private val kind: Int,
    private val builder: RibBuilder,
    private val biometricNews: Any,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder {
        require(kind == 4 || kind == 5) { "No biometric builder number $kind" }
        return PromptBuilder()
    }

    /**
     * The prompt (app.biometric3.BiometricRibBuilder) for the PIN router's route: kind 4's
     * [DecryptPinHashByBiometric] decrypts the route's encrypted PIN hash with the biometric key,
     * kind 5's [SetupBiometricData] encrypts the new PIN hash with it; over the activity the node
     * is built in, in the app's biometric scope.
     */
    private inner class PromptBuilder : RibBuilder() {

        override fun build(buildParams: BuildParams): ScreenNode {
            val holder = buildParams.buildContext.resolver.resolve(RootActivityHolder::class) as RootActivityHolder
            val childRibs = if (kind == 4) (builder as PinAuthBuilder).pinAuthChildRibs else (builder as SetupPinBuilder).childRibs
            val appComponent = childRibs.messagingHandler.d as AppComponent
            @Suppress("UNCHECKED_CAST")
            val news = biometricNews as PublishSubject<Any>
            val prompt = BiometricRibBuilder(
                appComponent.biometricScope,
                holder.activity as RootActivity,
                NewsConsumer { news.onNext(it) },
            )
            val command = when (val route = buildParams.payload) {
                is DecryptPinHashByBiometric -> Command(BiometricAction.DECRYPT, route.dataByteArray.byteArray)
                else -> Command(BiometricAction.ENCRYPT, (route as SetupBiometricData).pinHash.byteArray)
            }
            return prompt.build(BuildParams(command, buildParams.buildContext))
        }
    }
}
