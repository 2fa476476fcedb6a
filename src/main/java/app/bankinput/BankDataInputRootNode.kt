/*
 * Assembles the bank-data input flow as one ChildNode containing a BankDataInputRouter and a
 * MainBankDataInputNode that share a single Backstack. Three relays, created along with this node,
 * link them. Main-screen news and main-screen actions go both to the router's
 * ScreenComponentSupplier and to the node. Bank-search news goes to the AddressBuilderProvider and
 * to the node. Only the node receives ribNewsConsumer and actionsObservable.
 */
package app.bankinput

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.view.Toggle
import app.view.ViewNode
import app.backstack.Backstack
import app.news.NewsConsumer
import documents.injection.ScreenComponentSupplier
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import app.relay.ActionsRibNews

class BankDataInputRootNode(
	private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
	private val ribNewsConsumer: NewsConsumer,
	private val actionsObservable: ActionsObservable
) : ViewNode() {

	/**
	 * Every build call on the same instance reuses these three relays.
	 */
	private val mainNewsSubject: ActionsRibNews = ActionsRibNews.create()

	private val mainActionsSubject: ActionsRibNews = ActionsRibNews.create()

	private val bankSearchNewsSubject: ActionsRibNews = ActionsRibNews.create()

	override fun build(buildParams: BuildParams): ComponentNode {
		// buildParams.payload must be a Toggle, or the cast throws ClassCastException; it is
		// wrapped in a MainBankDataInputScreen that is passed to the Backstack.
		val backstack = Backstack(MainBankDataInputScreen((buildParams.payload as Toggle)), buildParams)
		return ChildNode(
			buildParams, null, listOf(
				BankDataInputRouter(
					buildParams,
					backstack,
					ScreenComponentSupplier(
						edoComponentFactoryProvider = onboardingComponentFactoryProvider,
						newsConsumer = mainNewsSubject,
						actionsObservable = mainActionsSubject,
						mode = 7,
					),
					AddressBuilderProvider(onboardingComponentFactoryProvider, bankSearchNewsSubject, 14),
				),
				MainBankDataInputNode(
					backstack = backstack,
					rootBankDataInputActionsObservable = actionsObservable,
					mainBankDataInputScreenNewsObservable = mainNewsSubject, mainBankDataInputScreenActionsConsumer = mainActionsSubject,
					newsConsumer = ribNewsConsumer,
					bankSearchNewsObservable = bankSearchNewsSubject,
					buildParams = buildParams,
					onboardingComponentFactoryProvider = onboardingComponentFactoryProvider
				)
			),
			"RootBankDataInputBuilder",
			false
		)
	}
}
