/*
 * Creates the EDO root node. The payload's strategy picks the first backstack configuration: a
 * signing request opens EdoProps, and anything else opens None. The node is a ChildNode tagged
 * RootEdoBuilder with two plugins, EdoRouter and EdoRib, and both get the same Backstack. The
 * router also gets a RibProvider at index 0 for the signing root builder, and EdoRib gets the
 * actions stream and the fallback relay.
 */
package app.documents4

import androidx.compose.ui.graphics.f_2
import io.reactivex.functions.Consumer
import app.model.ChildNode
import app.bytes.ComponentFactoryProvider
import app.plugin.Plugin as Module
import app.di3.EdoRibBuilder as RootChildRibs
import app.bytes.ComponentFactoryProvider as RootComponentFactoryProvider
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.download.BuildParams
import app.edo.signing.RootSigningBuilder
import app.documents4.DocumentsSigning as EdoProps
import app.documents4.EmptyRouteState as None
import app.documents4.FocusState as EdoConfiguration
import io.reactivex.ObservableSource as Observable
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import javax.inject.Provider

class RootEdoBuilder(
    edoComponentFactoryProvider: RootComponentFactoryProvider,
    rootEdoChildRibs: RootChildRibs,
    edoRibNewsConsumer: Consumer<Any>,
    edoRibActionsObservable: Observable<Any>
) : RibBuilder() {

    val componentFactoryProvider: ComponentFactoryProvider = edoComponentFactoryProvider
    val rootChildRibs: RootChildRibs = rootEdoChildRibs
    val edoNewsConsumer: Consumer<Any> = edoRibNewsConsumer
    val edoActionsObservable: Observable<Any> = edoRibActionsObservable

    /**
     * Created once per builder and shared by every build: it becomes the RibProvider's fourth
     * value and EdoRib's signing root consumer.
     */
    val edoRibFallback: ActionsRibNews = f_2.o("create(...)")

    @Suppress("UNCHECKED_CAST")
    override fun build(
        buildParams: BuildParams
    ): ScreenNode {
        // The payload must be a signing2.Payload or this cast throws; any strategy other than
        // signing2.Signing falls to None.
        val mode = (buildParams.payload as signing2.Payload).strategy
        // The payload mode picks the first backstack entry. A signing request opens EdoProps with
        // its profile and target, and SigningEmpty (signing2.DefaultSigningStrategy) opens None.
        val configuration: EdoConfiguration = when (mode) {
            is signing2.Signing -> EdoProps(mode)
            else -> None
        }
        // Router and rib receive this same instance, so pushes made by EdoRib's action consumer
        // land in the backstack the router was given.
        val backstack = Backstack(configuration, buildParams)

        return ChildNode(
            buildParams,
            null,
            listOf<Module>(
                EdoRouter(
                    buildParams,
                    backstack,
                    RibProvider(
                        componentFactoryProvider,
                        rootChildRibs,
                        edoNewsConsumer,
                        edoRibFallback,
                        0
                    ) as Provider<RootSigningBuilder>,
                    androidx.camera.camera2.interop.e_2(0, componentFactoryProvider, rootChildRibs)
                ),
                EdoRib(
                    buildParams,
                    backstack,
                    edoNewsConsumer,
                    edoActionsObservable,
                    edoRibFallback
                )
            ),
            "RootEdoBuilder",
            false
        )
    }
}
