/*
 * Runs the bank-data input flow once attached. It builds a BatchUpdate feature around
 * SetBankAccountEffectHandler. It then binds four streams, for the lifetime of nodeLifecycle, to
 * NewsEventConsumer instances that each call one handle method. Main-screen actions push a search
 * screen, send an account to the feature, or report a back press. A found bank pops the search
 * screen. Feature results and root errors become outward news or main-screen error events.
 */
package app.bankinput

import androidx.lifecycle.LifecycleRegistry
import app.bankaccount.save.ActionFromEffect
import app.bankaccount.save.NoopAction as DismissAction
import app.bankaccount.save.SaveResultAction as Effect
import app.bankaccount.save.IdentityReducer
import app.bankaccount.save.KnownFailureAction
import app.bankaccount.save.DismissedAction as LoadingAction
import app.bankaccount.save.SaveBankAccountAction
import app.bankaccount.save.SetBankAccountEffectHandler
import app.bankaccount.save.SetBankAccountAction as SetBankAccountWish
import app.bankaccount.save.State as State2
import app.bankaccount.save.UnknownFailureAction
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import store.FeatureStore as BatchUpdate
import app.backstack.pushNew as setConfiguration
import app.view.LeftAlign.instance as BackPressedNews
import app.view.BankAccount
import app.view.StretchAlign.instance as DismissNews
import app.view.ErrorMessage
import app.view.RightAlign.instance as FailureNews
import app.view.CenterAlign.instance as LoadingNews
import app.view.Toggle
import app.backstack.Backstack
import bank.search.FoundBankItem
import bank.search.SearchResult
import bankinput.BackPressedAction
import bankinput.BankDataAction
import bankinput.BankFoundEvent
import bankinput.ErrorEvent
import bankinput.NameOrBicAction
import bankinput.SetBankAccountAction
import app.binder.Binders as ChatHelpers
import errors.showMessage
import app.news.NewsConsumer
import bindings.Sources
import app.observable.ActionsObservable
import app.di.ServiceLocator as OnboardingComponent
import app.relay.ActionsRibNews
import app.chat.util.createStateHolder

internal class MainBankDataInputNode(
	private val backstack: Backstack,
	private val rootBankDataInputActionsObservable: ActionsObservable,
	private val mainBankDataInputScreenNewsObservable: ActionsRibNews, private val bankSearchNewsObservable: ActionsRibNews,
	private val newsConsumer: NewsConsumer,
	private val mainBankDataInputScreenActionsConsumer: ActionsRibNews,
	private val buildParams: BuildParams,
	private val onboardingComponentFactoryProvider: ComponentFactoryProvider
) : BaseRib(buildParams) {

	/**
	 * Assigned only in attach; reading it earlier, through handleMainNews or the state lambda,
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var feature: BatchUpdate

	override fun attach(nodeLifecycle: LifecycleRegistry) {
		val childNode = node.get() as ChildNode
		val payload = buildParams.payload as Toggle
		// The lambda reads feature each time it is invoked rather than capturing it now, so it can
		// refer to the feature assigned below.
		val state = childNode.createStateHolder(State2(payload)).b(State2::class) { feature.state }
		val component = onboardingComponentFactoryProvider.acquire<OnboardingComponent>(nodeLifecycle)
		val executor = BatchUpdate(
			initialState = state,
			actor = SetBankAccountEffectHandler(
				selfEmployedServiceRepository = component.selfEmployedRepository(),
				analyticsTracker = component.dependency.analyticsTracker()
			),
			reducer = IdentityReducer(),
			newsPublisher = ActionFromEffect()
		)
		addDisposable(executor)
		this@MainBankDataInputNode.feature = executor
		ChatHelpers
			.createLifecycleState(nodeLifecycle)
			.apply {
				// Reads feature.news, so this binding must stay after feature is assigned.
				bind(feature.news to featureNewsHandler)
				bind(mainBankDataInputScreenNewsObservable to mainNewsHandler)
				bind(bankSearchNewsObservable to bankSearchNewsHandler)
				bind(rootBankDataInputActionsObservable to rootActionsHandler)
			}
	}

	/**
	 * A saved account becomes BankAccount(bic, account). Loading, dismissal and both failure kinds
	 * map to LoadingNews, DismissNews and FailureNews.
	 */
	internal fun handleFeatureNews(news: Effect) {
		when (news) {
			is SaveBankAccountAction -> newsConsumer.accept(BankAccount(news.bic, news.account))
			is LoadingAction -> newsConsumer.accept(LoadingNews)
			is UnknownFailureAction -> {
				// With a null message no ErrorEvent reaches the main screen, but FailureNews is
				// still sent.
				val message = news.cause.message
				message?.let { mainBankDataInputScreenActionsConsumer.accept(ErrorEvent(it)) }
				newsConsumer.accept(FailureNews)
			}
			is KnownFailureAction -> {
				// A known failure is shown with showMessage on this node's screen rather than as a
				// main-screen ErrorEvent.
				showMessage(news.cause.message, screenNode())
				newsConsumer.accept(FailureNews)
			}
			is DismissAction -> newsConsumer.accept(DismissNews)
		}
	}

	/**
	 * A name or BIC pushes a SearchBankScreen holding it onto the shared backstack. An account is
	 * wrapped as SetBankAccountWish and sent to the feature.
	 */
	internal fun handleMainNews(news: BankDataAction) {
		when (news) {
			is NameOrBicAction -> backstack.setConfiguration(SearchBankScreen(news.nameOrBic))
			is SetBankAccountAction -> feature.accept(SetBankAccountWish(news.account))
			is BackPressedAction -> newsConsumer.accept(BackPressedNews)
		}
	}

	internal fun handleBankSearchNews(news: SearchResult) {
		// Only FoundBankItem is handled and other results are ignored; the search screen is popped
		// before BankFoundEvent is sent.
		when (news) {
			is FoundBankItem -> {
				Sources.popBackstack(backstack)
				mainBankDataInputScreenActionsConsumer.accept(BankFoundEvent(news.foundBank))
			}
		}
	}

	internal fun handleRootActions(action: ErrorMessage) {
		mainBankDataInputScreenActionsConsumer.accept(ErrorEvent(action.errorMessage))
	}

	/**
	 * Kinds 0 to 3 route to the feature, main-screen, bank-search and root-action handlers. These
	 * initializers run at construction, before attach binds them.
	 */
	private val featureNewsHandler = NewsEventConsumer(owner = this, kind = 0)
	private val mainNewsHandler = NewsEventConsumer(owner = this, kind = 1)
	private val bankSearchNewsHandler = NewsEventConsumer(owner = this, kind = 2)
	private val rootActionsHandler = NewsEventConsumer(owner = this, kind = 3)
}
