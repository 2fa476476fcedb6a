/*
 * Connects a give-access input screen to a Feature store. initFeature builds the Feature from a
 * ScreenViewState made through the node's state holder, then routes the Feature's news through
 * inputEventConsumer. That consumer turns four screen event types into Opened, Closed, Installed
 * or ResumeRequested and forwards them to the outer NewsConsumer. bindView maps Feature state onto
 * the view, feeds view output back into the Feature, and sends actionsObservable into
 * newsEventConsumer. newsEventConsumer turns each GiveAccessEffect into an action on the Feature.
 * Because feature is lateinit, initFeature must run before bindView or any incoming effect.
 */
package giveaccess

import androidx.lifecycle.LifecycleRegistry
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import bindings.Sources.combine
import app.binder.Binders as RibBuilder
import app.news.NewsConsumer
import store.FeatureStore as Feature
import soldania.input.SoldaNiaInputView as GiveAccessView
import app.observable.ActionsObservable
import ui.host.ChatEventSource as RibView
import screen.state.ActionProcessor
import screen.state.DisposableAction
import screen.state.EffectRouter
import screen.state.ErrorAction
import screen.state.IdentityWish
import screen.state.SheetAction as ResumeAction
import screen.state.DecorationContent as ScreenEvent
import screen.state.WaitingConfiguration as ScreenEventA
import screen.state.LoadingLayoutConfiguration as ScreenEventB
import screen.state.RalreZaConfiguration as ScreenEventC
import screen.state.SnackbarType as ScreenEventD
import screen.state.BasicTextFieldContent as ScreenState
import screen.state.State as ScreenViewState
import screen.state.StateReducer
import tax.access.ui.GiveAccessStateMapper
import tax.access.ui.TaxAccessEffectMapper as GiveAccessViewEventMapper
import app.provider.ActivityProvider
import giveaccess.Opened as NewsEventA
import giveaccess.Closed as NewsEventB
import giveaccess.Installed as NewsEventC
import giveaccess.ResumeRequested as NewsEventD

class GiveAccessInputInteractor(
    private val buildParams: BuildParams,
    private val ribSoldaNiaInputNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable
) : BaseRib(buildParams) {

    /**
     * Assigned only in initFeature; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: Feature

    private val inputEventConsumer = NewsConsumer {
        // News that is not a ScreenEvent throws ClassCastException here. A ScreenEvent of any
        // other subtype matches no branch and is ignored.
        val event = it as ScreenEvent
        when (event) {
            is ScreenEventA -> ribSoldaNiaInputNewsConsumer.accept(NewsEventA)
            is ScreenEventB -> ribSoldaNiaInputNewsConsumer.accept(NewsEventB)
            is ScreenEventC -> ribSoldaNiaInputNewsConsumer.accept(NewsEventC)
            is ScreenEventD -> ribSoldaNiaInputNewsConsumer.accept(NewsEventD)
        }
    }

    override fun bindView(view: RibView, viewLifecycle: LifecycleRegistry) {
        val giveAccessView = view as GiveAccessView
        com.bumptech.glide.c_2.L(giveAccessView, viewLifecycle)

        val bindings = RibBuilder.createBinder(viewLifecycle)

        // State direction: Feature to view, through GiveAccessStateMapper, which is given an
        // ActivityProvider taken from the view.
        bindings.bindState(
            combine(
                feature to giveAccessView,
                GiveAccessStateMapper(ActivityProvider.from(giveAccessView))
            )
        )

        // Reverse direction: view output is mapped by the effect mapper and delivered to the
        // Feature.
        bindings.bindState(
            combine(giveAccessView to feature, GiveAccessViewEventMapper())
        )

        // This binder uses the view lifecycle, so external actions reach newsEventConsumer only
        // while the view is bound.
        bindings.bindEvents(actionsObservable to newsEventConsumer)

        viewLifecycle.addObserver(androidx.navigation.a_2(giveAccessView, 6))
    }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        // Both flags come from one ResumePayload. isAccessGivenInAnotherDevice is the negation, so
        // a payload of true yields true/false and false yields false/true. A payload of another
        // type fails the cast.
        val initialState =
            (node.currentNode() as ChildNode).createStateHolder(
                ScreenViewState(
                    screenState = ScreenState.INITIAL,
                    isFirstOnResumeCall = (buildParams.payload as ResumePayload).isFirstOnResumeCall,
                    isAccessGivenInAnotherDevice = !(buildParams.payload as ResumePayload).isFirstOnResumeCall,
                    null
                )
            ).b(ScreenViewState::class) { feature.state } as ScreenViewState

        val feature_ = Feature(
            initialState = initialState,
            wishToAction = IdentityWish.instance,
            actor = ActionProcessor(),
            reducer = StateReducer(),
            newsPublisher = EffectRouter()
        )
        // Registered for disposal with the rib before being stored in the lateinit field.
        addDisposable(feature_)
        feature = feature_

        val bindings = RibBuilder.createBinder(nodeLifecycle)
        // Uses the node lifecycle, so news routing does not depend on a view being bound.
        bindings.bindEvents(feature.news to inputEventConsumer)
    }

    /**
     * Built at construction like any property, but its lambda reads feature only when an effect
     * arrives. ResumeEffect, ErrorEffect and DisposableEffect map to ResumeAction, ErrorAction and
     * DisposableAction, carrying the cause or the disposable.
     */
    private val newsEventConsumer = NewsConsumer {
        // A value that is not a GiveAccessEffect throws ClassCastException.
        val event = it as GiveAccessEffect
        when (event) {
            is ResumeEffect -> feature.accept(ResumeAction)
            is ErrorEffect -> feature.accept(ErrorAction(event.cause))
            is DisposableEffect -> feature.accept(DisposableAction(event.disposable))
        }
    }

}
