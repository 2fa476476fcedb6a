/*
 * Runs one of four screens from a single node, with behaviour chosen by the kind fixed in the
 * constructor. Each constructor stores its inputs in untyped fields, and createFeature later casts
 * them back by kind to restore saved state, build an actor and a feature, and, for kinds 1 to 3,
 * send the feature's news to the callback for the node's lifetime. bindView casts the view to that
 * kind's view type and wires view events to the feature and feature state to the view, all scoped
 * to the view lifecycle. bindView and handleBack read the lateinit feature, so createFeature must
 * run first.
 */
package app.node

import androidx.compose.ui.graphics.colorspace.a_2
import androidx.lifecycle.LifecycleRegistry
import account.AccountComponent
import app.provider.ActivityProvider
import app.authnews.BackNews
import app.authorization.InitialStatus
import app.authorization.PasswordAuthorizationState
import bindings.Sources as Connections
import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import app.callbacks.ViewLifecycleCallback
import app.di3.ScopedInstance
import app.download.BuildParams
import app.email.AccountActor
import app.email.EmailBootstrapper
import app.email.EmailState
import app.email.EmailWishToAction
import app.emailparams.EmailParams
import app.emailview.EmailView
import app.emailview.EmailViewImpl
import app.feature.FeatureStore
import app.feature2.FeatureSet
import javax.inject.Provider
import app.lifecycle.LifecycleExtensions
import app.mapper.EventMapper
import app.model.BaseRib
import app.model.ChildNode
import app.mvi.Bootstrappers
import app.mvi.PasswordReducer
import app.news.NewsConsumer
import app.password.BackFromConfirmWish
import app.password.PasswordActor
import app.password.PasswordInput
import app.auth.model.PasswordState
import app.password.PasswordStep
import app.password.PasswordWishToAction
import app.passwordparams.NewPasswordMode
import app.passwordparams.PasswordParams
import app.passwordui.CombinedListener
import app.passwordview.PasswordViewImpl
import app.pdfview.PdfViewerView
import app.pdfviewer.PdfViewerActor
import app.pdfviewer.PdfViewerState
import app.pdfviewer.PdfViewerWishToAction
import app.presentation.EventDispatcher
import cd.StateReducer
import app.rx.Sources
import app.saver.NodeStateSaver
import app.chat.util.SavedStates
import app.states.FeatureState
import app.store.SimpleFeature
import app.transform.PasswordViewModelMapper
import ui.host.ChatEventSource as RibView
import app.view.ViewEvent
import app.viewmodel.ViewModelMapper
import app.binder.Binders as ChatHelpers
import com.bumptech.glide.c_2
import actions2.NewsPublisher

/**
 * Node shared by the PDF viewer (kind 0), e-mail (kind 1), password (kind 2)
 * and password authorization (kind 3) screens.
 */
class FeatureNode : BaseRib {

    /**
     * Assigned only in createFeature. It holds a FeatureState for kinds 0 to 2 and a SimpleFeature
     * otherwise. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feature: FeatureStore
    /**
     * Selects the branch in all three overrides. Only 0, 1 and 2 are matched explicitly in
     * bindView and createFeature, so any other value takes their authorization branches.
     */
    val kind: Int
    /**
     * Holds BuildParams for kinds 0 to 2, which are read for their payload. For kind 3 it holds
     * the factory provider, which createFeature casts to ScopedInstance.
     */
    val dependency: Any
    /**
     * Holds the actor provider for kind 0, cast to javax.inject.Provider. For kinds 1 and 2 it
     * holds the factory provider, cast to ScopedInstance. For kind 3 it holds the onForgotPassword
     * function.
     */
    val provider: Any
    /**
     * In this class it is read only by handleBack, for kind 3.
     */
    val newsConsumer: NewsConsumer
    /**
     * Receives feature news for kinds 1 to 3 through a binder tied to the node lifecycle, so news
     * is delivered even while no view is bound.
     */
    val callback: EventDispatcher

    /**
     * PDF viewer constructor. The kind is always 0 here.
     */
    constructor(
        buildParams: BuildParams,
        actorProvider: a_2,
        pdfViewerRibNewsConsumer: NewsConsumer,
    ) : super(buildParams) {
        kind = 0
        dependency = buildParams
        provider = actorProvider
        newsConsumer = pdfViewerRibNewsConsumer
        callback = EventDispatcher(this, 6)
    }

    /**
     * Used for the e-mail and password screens. The caller's kind also drives bindView and
     * createFeature, where 1 means e-mail and 2 means password.
     */
    constructor(
        buildParams: BuildParams,
        accountComponentFactoryProvider: AccountComponentFactoryProvider,
        ribNewsConsumer: NewsConsumer,
        kind: Int,
    ) : super(buildParams) {
        this.kind = kind
        dependency = buildParams
        provider = accountComponentFactoryProvider
        newsConsumer = ribNewsConsumer
        // kind 2 is the password screen, any other kind the e-mail screen
        callback = EventDispatcher(this, if (kind != 2) 11 else 13)
    }

    /**
     * Unlike the other constructors, this one puts the factory provider in dependency and the
     * function in provider. The authorization branch of createFeature depends on that and reads
     * dependency.
     */
    constructor(
        buildParams: BuildParams,
        accountComponentFactoryProvider: AccountComponentFactoryProvider,
        passwordAuthorizationNewsConsumer: NewsConsumer,
        onForgotPassword: Function1<*, *>,
    ) : super(buildParams) {
        kind = 3
        dependency = accountComponentFactoryProvider
        newsConsumer = passwordAuthorizationNewsConsumer
        provider = onForgotPassword
        callback = EventDispatcher(this, 15)
    }

    /**
     * Each branch casts the view to its kind's type, so a mismatched view throws
     * ClassCastException. Bindings are created through binderFor(viewLifecycle) and therefore
     * follow the view lifecycle, not the node's.
     */
    override fun bindView(view: ViewEvent, viewLifecycle: LifecycleRegistry) {
        when (kind) {
            0 -> {
                val pdfView = view as PdfViewerView
                c_2.L(pdfView, viewLifecycle)
                // The PDF kind creates no feature connections here. It only subscribes a
                // ViewLifecycleCallback carrying this node.
                LifecycleExtensions.subscribe(viewLifecycle, ViewLifecycleCallback(28, pdfView, this))
            }

            1 -> {
                val emailView = view as EmailView
                c_2.L(emailView, viewLifecycle)
                val binder = ChatHelpers.binderFor(viewLifecycle)
                // Maps view events into the feature through EventMapper.
                binder.bindConnection(
                    Connections.connect(Pair(emailView, feature as FeatureState), EventMapper(13))
                )
                // Maps feature state into the view's model, with an ActivityProvider taken from
                // the same view.
                binder.bindConnection(
                    Connections.connect(
                        Sources.fromFeature(Pair(feature as FeatureState, emailView)),
                        ViewModelMapper(ActivityProvider.from(emailView as RibView), 2)
                    )
                )
                // Pushes feature news into the view's newsInput, which requires the view to be an
                // EmailViewImpl at runtime.
                binder.bind(Pair(feature.news, (emailView as EmailViewImpl).newsInput))
            }

            2 -> {
                val passwordView = view as CombinedListener
                c_2.L(passwordView, viewLifecycle)
                val binder = ChatHelpers.binderFor(viewLifecycle)
                binder.bindConnection(
                    Connections.connect(Pair(passwordView, feature as FeatureState), EventMapper(14))
                )
                binder.bindConnection(
                    Connections.connect(
                        Sources.fromFeature(Pair(feature as FeatureState, passwordView)),
                        PasswordViewModelMapper(ActivityProvider.from(passwordView as RibView))
                    )
                )
                // Same as the e-mail branch, but the view must be a PasswordViewImpl.
                binder.bind(Pair(feature.news, (passwordView as PasswordViewImpl).newsInput))
            }

            else -> {
                // The authorization branch binds state to the view before events to the feature,
                // which is the reverse of kinds 1 and 2. It binds no news to the view.
                val authorizationView = view as FeatureSet
                c_2.L(authorizationView, viewLifecycle)
                val binder = ChatHelpers.binderFor(viewLifecycle)
                // Connects the SimpleFeature's state to the view through ViewModelMapper with
                // argument 3.
                binder.bindConnection(
                    Connections.connect(
                        Pair(feature as SimpleFeature, authorizationView),
                        ViewModelMapper(ActivityProvider.from(authorizationView as RibView), 3)
                    )
                )
                binder.bindConnection(
                    Connections.connect(Pair(authorizationView, feature as SimpleFeature), EventMapper(15))
                )
            }
        }
    }

    /**
     * Every branch follows the same steps. It seeds a restorer with a default state, gets the
     * initial state through restorer.b with a NodeStateSaver, builds the actor and feature, calls
     * attachFeature, and only then stores the result in feature.
     */
    override fun createFeature(nodeLifecycle: LifecycleRegistry) {
        when (kind) {
            0 -> {
                val stateHolder = buildContext.stateHolder() as ChildNode
                // The PDF defaults come from the payload's uri, title and isEnabled.
                val params = (dependency as BuildParams).payload as PdfViewerParams
                val restorer = SavedStates.restorer(
                    stateHolder,
                    PdfViewerState(params.uri, params.title, params.isEnabled)
                )
                val initialState =
                    restorer.b(PdfViewerState::class, NodeStateSaver(this, 9)) as PdfViewerState
                // Each call to Provider.get supplies the actor for this feature.
                val actor = (provider as Provider<*>).get() as PdfViewerActor
                // Passing null as the second argument means this feature gets no bootstrapper,
                // unlike the e-mail and password kinds.
                val created = FeatureState(
                    initialState,
                    null,
                    PdfViewerWishToAction,
                    actor,
                    StateReducer(3),
                    newsPublisher = NewsPublisher(2)
                )
                attachFeature(created)
                feature = created
            }

            1 -> {
                val restorer = SavedStates.restorer(
                    buildContext.stateHolder() as ChildNode,
                    EmailState("", null)
                )
                // The default e-mail state is an empty string with null. Any saved state takes
                // effect through the restorer.
                val initialState =
                    restorer.b(EmailState::class, NodeStateSaver(this, 16)) as EmailState
                val accountComponent =
                    (provider as ScopedInstance).acquire(nodeLifecycle) as AccountComponent
                val actor = AccountActor(
                    accountComponent.accountRepository(),
                    accountComponent.accountService(),
                    0
                )
                // Startup depends on the restored isConfirmed flag and on the e-mail from the
                // payload, so a restored node can start differently from a fresh one.
                val bootstrapper = EmailBootstrapper(
                    initialState.isConfirmed,
                    ((dependency as BuildParams).payload as EmailParams).email
                )
                val created = FeatureState(
                    initialState,
                    bootstrapper,
                    EmailWishToAction,
                    actor,
                    StateReducer(8),
                    newsPublisher = NewsPublisher(6)
                )
                attachFeature(created)
                feature = created
                // The binding uses nodeLifecycle, so news reaches callback for as long as the node
                // lives.
                ChatHelpers.binderFor(nodeLifecycle).bind(Pair(feature.news, callback))
            }

            2 -> {
                val stateHolder = buildContext.stateHolder() as ChildNode
                val newPassword = PasswordInput()
                val confirmedPassword = PasswordInput()
                val step = PasswordStep.INITIAL
                val params = (dependency as BuildParams).payload as PasswordParams
                // The default password state has two fresh inputs, the INITIAL step, 0, null, the
                // payload's title and subtitle, false and the payload's mode.
                val restorer = SavedStates.restorer(
                    stateHolder,
                    PasswordState(
                        newPassword,
                        confirmedPassword,
                        step,
                        0,
                        null,
                        params.title,
                        params.subtitle,
                        false,
                        params.mode
                    )
                )
                val initialState =
                    restorer.b(PasswordState::class, NodeStateSaver(this, 17)) as PasswordState
                // The account component is created with nodeLifecycle, and the actor is built from
                // its repository and service.
                val accountComponent =
                    (provider as ScopedInstance).create(nodeLifecycle) as AccountComponent
                val actor = PasswordActor(
                    accountComponent.accountRepository(),
                    accountComponent.accountService()
                )
                val reducer = PasswordReducer()
                val newsPublisher = NewsPublisher(7)
                val bootstrapper = Bootstrappers(1)
                val created = FeatureState(
                    initialState,
                    bootstrapper,
                    PasswordWishToAction,
                    actor,
                    reducer,
                    newsPublisher = newsPublisher
                )
                attachFeature(created)
                feature = created
                // As with e-mail, password news goes to callback for the node's lifetime.
                ChatHelpers.binderFor(nodeLifecycle).bind(Pair(feature.news, callback))
            }

            else -> {
                // The default authorization state is an empty string, null, 0 and InitialStatus.
                val restorer = SavedStates.restorer(
                    buildContext.stateHolder() as ChildNode,
                    PasswordAuthorizationState("", null, 0, InitialStatus)
                )
                val initialState = restorer.b(
                    PasswordAuthorizationState::class,
                    NodeStateSaver(this, 18)
                ) as PasswordAuthorizationState
                // This reads dependency rather than provider, because the authorization
                // constructor stored the factory provider there.
                val accountComponent =
                    (dependency as ScopedInstance).create(nodeLifecycle) as AccountComponent
                val actor = AccountActor(
                    accountComponent.accountRepository(),
                    accountComponent.accountService(),
                    1
                )
                // The SimpleFeature is built with only state, actor, reducer and news publisher,
                // with no bootstrapper or wish mapping.
                val created = SimpleFeature(
                    initialState = initialState,
                    actor = actor,
                    reducer = StateReducer(9),
                    newsPublisher = NewsPublisher(8)
                )
                attachFeature(created)
                feature = created
                ChatHelpers.binderFor(nodeLifecycle).bind(Pair(feature.news, callback))
            }
        }
    }

    /**
     * Returning true consumes the back press. False leaves it to the caller.
     */
    override fun handleBack(): Boolean =
        when (kind) {
            2 -> {
                val state = feature.state() as PasswordState
                // Back is consumed only on the CONFIRM step in NewPasswordMode. For example,
                // CONFIRM with NewPasswordMode sends BackFromConfirmWish and returns true, while
                // the INITIAL step, or CONFIRM in any other mode, returns false.
                if (state.step == PasswordStep.CONFIRM &&
                    ((dependency as BuildParams).payload as PasswordParams).mode is NewPasswordMode
                ) {
                    feature.accept(BackFromConfirmWish)
                    true
                } else {
                    false
                }
            }

            // The authorization kind always consumes back and reports BackNews to its consumer
            // without touching feature.
            3 -> {
                newsConsumer.accept(BackNews)
                true
            }

            else -> false
        }
}
