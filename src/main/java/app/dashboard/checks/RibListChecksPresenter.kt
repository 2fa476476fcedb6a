/*
 * Presents the checks list. On attach it restores or defaults the screen state, builds the checks
 * store, and binds the store's news and incoming actions. On view binding it wires view events
 * into the store and store output back into the view, then starts loading. The store is created in
 * onAttach, so onAttach must run before bindView and handleBackPress.
 */
package app.dashboard.checks

import androidx.lifecycle.LifecycleRegistry
import app.binder.Binders as ChatHelpers
import checks.ChecksBootstrapper
import checks.ChecksStore
import checks.ChecksActor as DecorationColorProvider
import checks.ChecksScreenState as OutlinedTextFieldStyle
import checks.AllTimePeriod as TextFieldPaddingStyle
import app.checks.CheckListView
import app.checks.CheckListView as CheckListViewImpl
import com.bumptech.glide.c_2
import app.bytes.ComponentFactoryProvider
import bindings.Sources as FilterUtils
import payment.copy.IncomeType
import checks2.ChecksListMapper
import checks2.UiEventMapper
import app.download.BuildParams
import profile.component.ProfileComponent
import app.news.NewsConsumer
import loading.state.Loading
import app.model.BaseRib
import app.model.ChildNode
import app.di3.ScopedInstance
import app.chat.util.SavedStates
import app.observable.ActionsObservable
import ui.host.ChatEventSource
import app.provider.ActivityProvider

class RibListChecksPresenter(
	buildParams: BuildParams,
	private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
	val ribNewsConsumer: NewsConsumer,
	private val actionsObservable: ActionsObservable
) : BaseRib(buildParams) {
	
	/**
	 * Set only in onAttach; reading it earlier throws UninitializedPropertyAccessException.
	 */
	internal lateinit var feature: ChecksStore
		private set
	
	private val featureConsumer = ChecksConsumer(this, 0)
	private val actionsConsumer = ChecksConsumer(this, 1)
	
	override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
		val checkList = view as CheckListView
        c_2.L(checkList, viewLifecycle)
        
        val binder = ChatHelpers.createLifecycleState(viewLifecycle)
 		
          val viewModelToEvent = FilterUtils.connect(Pair(checkList, feature), UiEventMapper())
          binder.bindConnection(viewModelToEvent)

          val eventToData = FilterUtils.connect(
					   Pair(feature, checkList),
					   ChecksListMapper(ActivityProvider.provide(checkList))
			   )
          binder.bindConnection(eventToData)
          
          binder.bind(Pair(feature.news, (checkList as CheckListViewImpl).listener))

          // Started only after every connection is bound, so its output already has listeners.
          feature.bootstrapper.start()
	}
	
	override fun onAttach(nodeLifecycle: LifecycleRegistry) {
		
		val node = nodeHolder.get() as ChildNode
		// Restores the screen state kept for this node, falling back to the default below. The
		// lambda reads feature.state, so it must not run before feature is assigned.
		val style = SavedStates.savedStateOf(
			node,
			OutlinedTextFieldStyle(
				IncomeType.ALL,
				TextFieldPaddingStyle,
				"",
				false,
				emptyList<Any>(),
				emptyList<Any>(),
				false,
				null
			)
		).b(OutlinedTextFieldStyle::class) { feature.state } as OutlinedTextFieldStyle
		
		val fnsRepository = ((dashboardComponentFactoryProvider as ScopedInstance)
			.acquire(nodeLifecycle) as ProfileComponent)
			.getStore()
		
		 val colorProvider = DecorationColorProvider(fnsRepository)
		
		// The bootstrapper is told whether the restored state already holds a loading result.
		val featureBootstrapper = ChecksBootstrapper(style.listChecksLoadingResult != null)
		
		val feature = ChecksStore(
			style,
			colorProvider,
			featureBootstrapper
		)
		
		// Ties the store's disposal to this rib.
		addDisposable(feature)
		this.feature = feature
		
		// These bindings follow the node lifecycle rather than the view lifecycle used in
		// bindView.
		val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
		binder.bind(Pair(feature.news, featureConsumer))
		binder.bind(Pair(actionsObservable, actionsConsumer))
	}
	
	override fun handleBackPress(): Boolean  {
		
		// Back is consumed only while the list is loading. In that case PendingOption is sent and
		// true is returned; otherwise the method returns false.
		val checksFeatureConsumed = ((feature.state as OutlinedTextFieldStyle).listChecksLoadingResult is Loading)
		
		if (checksFeatureConsumed) {
			ribNewsConsumer.accept(PendingOption.instance)
		}
		
		return checksFeatureConsumed
	}
}
