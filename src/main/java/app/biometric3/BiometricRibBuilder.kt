/*
 * Creates the biometric node, a ChildNode with no view factory whose only plugin is a BiometricRib
 * built from this builder's provider, activity and news consumer.
 */
package app.biometric3

import androidx.fragment.app.FragmentActivity

import app.payload.RibBuilder as RibBuilderBase
import app.bytes.ComponentFactoryProvider
import app.di3.ScopedInstance
import app.news.NewsConsumer
import app.download.BuildParams
import app.model.ChildNode
import app.rib.nodes.ScreenNode as Node

import ru.mirorio.app.RootActivity

class BiometricRibBuilder(
    biometricComponentFactoryProvider: ScopedInstance,
    activity: RootActivity,
    biometricNewsConsumer: NewsConsumer
): RibBuilderBase() {

    /**
     * The constructor demands a ScopedInstance even though this field is typed as
     * ComponentFactoryProvider, and BiometricRib casts it back to ScopedInstance, so the narrower
     * argument type must stay.
     */
    val biometricComponentFactoryProvider: ComponentFactoryProvider = biometricComponentFactoryProvider
    val activity: FragmentActivity = activity
    val biometricNewsConsumer: NewsConsumer = biometricNewsConsumer

    public override fun build(buildParams: BuildParams): Node = ChildNode(
        buildParams,
        null,
        listOf(
            BiometricRib(
                buildParams,
                biometricComponentFactoryProvider,
                activity,
                biometricNewsConsumer
            )
        ),
        "BiometricRibBuilder",
        false
    )

}
