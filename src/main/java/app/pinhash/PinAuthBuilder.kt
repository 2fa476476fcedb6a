/*
 * Assembles the PIN-entry screen node. Each build call creates a backstack that starts at the
 * empty PIN input configuration, an interactor that owns the auth feature, and a router whose
 * biometric provider gets the same biometricNews subject as the interactor. The interactor and
 * router go to a ChildNode together, in that order. Three of the four constructor arguments are
 * forwarded to every interactor this builder makes.
 */
package app.pinhash

import app.backstack.Backstack
import app.download.BuildParams
import app.pinhash.PinAuthViewFactory as ComponentFactory
import io.reactivex.functions.Consumer as NewsConsumer
import app.payload.RibBuilder
import app.bytes.ComponentFactoryProvider as PinComponentFactoryProvider
import app.di3.MessagingHolder as PinAuthChildRibs
import app.pinhash.EmptyPinHashItem as PinInputConfiguration
import app.di3.ScopedInstance as PinComponentFactoryProviderImpl
import io.reactivex.ObservableSource as ActionsObservable
import app.rib.nodes.ScreenNode as Node
import app.model.ChildNode
import app.core.RoutingBuilder
import io.reactivex.subjects.PublishSubject

class PinAuthBuilder : RibBuilder {

    constructor(
        pinComponentFactoryProvider: PinComponentFactoryProviderImpl,
        pinAuthChildRibs: PinAuthChildRibs,
        authByPinNewsConsumer: NewsConsumer<Any>,
        authByPinActions: ActionsObservable<Any>
    ) {
        this.pinComponentFactoryProvider = pinComponentFactoryProvider
        this.pinAuthChildRibs = pinAuthChildRibs
        this.authByPinNewsConsumer = authByPinNewsConsumer
        this.authByPinActions = authByPinActions
        // The subject is created once per builder, not once per build, so every node built by this
        // builder shares it. The router's BiometricBuilderProvider and the interactor both receive
        // it.
        this.biometricNews = PublishSubject.create()
    }

    public override fun build(buildParams: BuildParams): Node {
        val initialConfiguration = PinInputConfiguration
        // The backstack is shared by the interactor, whose PinAuthNewsHandler pushes and pops
        // configurations on it, and by the router built below.
        val backstack = Backstack(initialConfiguration, buildParams)
        val componentFactory = ComponentFactory(this, 3)

        val pinAuthInteractor = PinAuthInteractor(
            backstack,
            biometricNews,
            authByPinActions,
            authByPinNewsConsumer,
            buildParams,
            pinComponentFactoryProvider
        )

        val pinRouter = RoutingBuilder(
            buildParams,
            backstack,
            BiometricBuilderProvider(4, this, biometricNews),
            1
        )

        val list = listOf(pinAuthInteractor, pinRouter)

        return ChildNode(
            buildParams,
            componentFactory,
            list,
            "RibPinAuthBuilder",
            true
        )
    }

    val pinComponentFactoryProvider: PinComponentFactoryProvider
    val pinAuthChildRibs: PinAuthChildRibs
    val authByPinNewsConsumer: NewsConsumer<Any>
    val authByPinActions: ActionsObservable<Any>
    val biometricNews: PublishSubject<Any>
}
