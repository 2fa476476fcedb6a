/*
 * Builds the checks-list node. Each build pairs a view factory that makes a CheckListView from its
 * parent with a fresh presenter. Every presenter shares the one news consumer and actions
 * observable held here.
 */
package app.dashboard.checks

import app.payload.RibBuilder as ChatHelpers
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.model.ChildNode
import app.observable.ActionsObservable
import app.model.ChildNode as ComponentNode
import ui.host.RibHost
import app.checks.CheckListView

internal class RibListChecksBuilderFactory internal constructor(
	private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
	ribListCheckNewsConsumer: ActionsRibNews,
	ribActionsObservable: ActionsRibNews,
) : ChatHelpers() {

	/**
	 * One ActionsRibNews is kept as a consumer and the other as an observable, so that type must
	 * serve as both.
	 */
	private val ribListCheckNewsConsumer: NewsConsumer = ribListCheckNewsConsumer
	private val ribActionsObservable: ActionsObservable = ribActionsObservable

	override fun build(buildParams: BuildParams): ComponentNode = ChildNode(
		buildParams,
		RibHost { parent -> CheckListView(parent) },
		listOf(
			RibListChecksPresenter(
				buildParams,
				dashboardComponentFactoryProvider,
				ribListCheckNewsConsumer,
				ribActionsObservable
			)
		),
		"RibListChecksBuilder",
		true
	)
}
