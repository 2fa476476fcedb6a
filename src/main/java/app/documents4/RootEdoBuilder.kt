package app.documents4

import androidx.compose.ui.graphics.f_2
import io.reactivex.functions.Consumer
import app.model.ChildNode
import app.edo.signing.SigningDataHolder
import app.bytes.ComponentFactoryProvider
import k1.Module
import signing2.SigningEmpty
import app.di3.RootChildRibs
import app.bytes.ComponentFactoryProvider as RootComponentFactoryProvider
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.download.BuildParams
import io.reactivex.Observable

class RootEdoBuilder(
    edoComponentFactoryProvider: RootComponentFactoryProvider,
    rootEdoChildRibs: RootChildRibs,
    edoRibNewsConsumer: Consumer<Any>,
    edoRibActionsObservable: Observable<Any>
) : signing2.Builder<signing2.RootEdoParams>() {

    val componentFactoryProvider: ComponentFactoryProvider = edoComponentFactoryProvider
    val rootChildRibs: RootChildRibs = rootEdoChildRibs
    val edoNewsConsumer: Consumer<Any> = edoRibNewsConsumer
    val edoActionsObservable: Observable<Any> = edoRibActionsObservable

    /**
     * One relay per builder, shared by two users. RibProvider case 0 casts it to the signing
     * observable, and EdoRib keeps it as rootDocumentsSigningActionsConsumer.
     */
    val edoRibFallback: ActionsRibNews = f_2.o("create(...)")

    override fun build(
        buildParams: BuildParams
    ): h1.Node {
        val mode = buildParams.payload.mode
        // The payload mode picks the first backstack entry. A signing request opens EdoProps with
        // its profile and target, and SigningEmpty opens None.
        val configuration: EdoConfiguration = when (mode) {
            is signing2.SigningRequested -> EdoProps(SigningDataHolder(mode.userProfile, mode.target))
            is SigningEmpty -> None
        }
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
                    ),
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
