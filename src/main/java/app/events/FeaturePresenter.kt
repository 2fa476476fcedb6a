/*
 * Presents one of two screens, picked by mode: mode 0 drives a ComponentFeature and every other
 * mode drives an UnRegistrationFeature. onCreate must run before onViewCreated. onCreate gets the
 * feature's state from the node's state holder, builds the feature, hands it to manage, stores it
 * in feature and binds its news to storeFactory on the node lifecycle. onViewCreated then binds
 * the view and the feature in both directions through mappers on the view lifecycle.
 * handleBackPress consumes back only in mode 1.
 */
package app.events

import androidx.lifecycle.LifecycleRegistry
import app.binder.Binders as ChatHelpers
import app.download.BuildParams
import app.model.ChildNode
import app.root.DefaultStateProvider
import app.provider.ActivityProvider

class FeaturePresenter(
    val buildParams: BuildParams,
    val mode: Int,
) : ModelBase(buildParams) {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: FeatureStore
    /**
     * Mode 1 gets ForwardingConsumer(2) and every other mode gets ForwardingConsumer(0), even
     * though onCreate treats mode 1 like every non-zero mode.
     */
    val storeFactory: ForwardingConsumer =
        if (mode == 1) ForwardingConsumer(2) else ForwardingConsumer(0)

    override fun onViewCreated(view: ViewEvent, viewLifecycle: LifecycleRegistry) {
        // Mode 0 needs a ComponentFactory2 view and the other modes need a BoxView, so any other
        // view throws ClassCastException.
        when (mode) {
            0 -> {
                view as ComponentFactory2
                view.isStarted(viewLifecycle)
                // These bindings use the view's lifecycle, unlike the news binding in onCreate,
                // which uses the node's lifecycle.
                val binder = ChatHelpers.createLifecycleState(viewLifecycle)
                val c =
                    feature as ComponentFeature
                binder.bindConnection(
                    Sources.toConnection(
                        Pair(view, c),
                        CancelReasonsMapper(12),
                    ),
                )
                val c1 =
                    feature as ComponentFeature
                // The return connection is built from the feature and view pair after
                // transformPair, and its mapper gets the view's activity with flag 1.
                val alpha =
                    Sources.toConnection(
                        FilterUtils.transformPair(Pair(c1, view)),
                        AuthStateMapper(
                            ActivityProvider.activityOf(view),
                            1,
                        ),
                    )
                binder.bindConnection(alpha)
            }

            else -> {
                view as BoxView
                view.isStarted(viewLifecycle)
                val binder = ChatHelpers.createLifecycleState(viewLifecycle)
                val u0 =
                    feature as UnRegistrationFeature
                binder.bindConnection(
                    Sources.toConnection(
                        Pair(view, u0),
                        CancelReasonsMapper(20),
                    ),
                )
                val u1 =
                    feature as UnRegistrationFeature
                // Unlike mode 0, this mapper is built from the view's activity alone.
                binder.bindConnection(
                    Sources.toConnection(
                        FilterUtils.transformPair(Pair(u1, view)),
                        CancelReasonsMapper(ActivityProvider.activityOf(view)),
                    ),
                )
            }
        }
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        when (mode) {
            0 -> {
                // A cleared nodeRef, or a node that is not a ChildNode, throws here.
                val childNode =
                    nodeRef.get() as ChildNode
                // Throws ClassCastException unless the payload is a DecorationUpdateScope; the
                // RalreZaConfiguration type selects EsiaCanceled, any other type EsiaSelected.
                val payload: PdfPayload =
                    if ((buildParams.payload as DecorationUpdateScope).type ==
                        RalreZaConfiguration
                    ) {
                        EsiaCanceled
                    } else {
                        EsiaSelected
                    }
                // StrategyHolder(payload) is the holder's starting value. getState, given
                // InitialStateProvider(this, 15), returns the StrategyHolder that becomes the
                // feature's initial state.
                val storeHolder =
                    ChatUtilsKt.createStateHolder(childNode, StrategyHolder(payload))
                val r =
                    storeHolder.getState(
                        StrategyHolder::class,
                        InitialStateProvider(this, 15),
                    ) as StrategyHolder
                val actor = SnackbarType(6)
                val reducer = SnackbarType(7)
                val newsPublisher = DecorationContent(5)
                val wishToAction = StrategyOnlyPayload
                val featureStore =
                    ComponentFeature(
                        initialState = r,
                        wishToAction = wishToAction,
                        actor = actor,
                        reducer = reducer,
                        newsPublisher = newsPublisher,
                    )
                // The feature goes to manage before it is stored and bound.
                manage(featureStore)
                feature = featureStore
                val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
                val pair =
                    Pair(
                        feature.news,
                        storeFactory,
                    )
                // The feature's news flows to storeFactory through a binder built from
                // nodeLifecycle, not from a view.
                binder.bind(pair)
            }

            else -> {
                val childNode =
                    nodeRef.get() as ChildNode
                val storeHolder =
                    ChatUtilsKt.createStateHolder(childNode, ReviewState())
                val r =
                    storeHolder.getState(
                        ReviewState::class,
                        DefaultStateProvider(this, 27),
                    ) as ReviewState
                val actor = SnackbarType(17)
                val reducer = SnackbarType(18)
                // The enabled flag of the restored state feeds the bootstrapper, so the starting
                // state decides what it supplies.
                val d1 = r.enabled
                val bootstrapper = EmptyOrJustSupplier(d1, 2)
                val newsPublisher = DecorationContent(16)
                val unRegistrationFeature =
                    UnRegistrationFeature(r, bootstrapper, actor, reducer, newsPublisher)
                manage(unRegistrationFeature)
                feature = unRegistrationFeature
                val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
                val pair =
                    Pair(
                        feature.news,
                        storeFactory,
                    )
                binder.bind(pair)
            }
        }
    }

    /**
     * Returns true only in mode 1 when the BooleanFlag payload is enabled, and a payload of
     * another type throws ClassCastException there.
     */
    override fun handleBackPress(): Boolean =
        when (mode) {
            1 -> (buildParams.payload as BooleanFlag).enabled
            else -> false
        }
}
