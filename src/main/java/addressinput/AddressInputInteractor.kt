package addressinput

import address.input.mapper.AddressInputViewModelMapper
import address.input.mapper.UiEventMapper
import androidx.lifecycle.LifecycleRegistry
import app.address.ActionProcessor
import app.address.AddressAction
import app.address.AddressState
import app.address.BoolFlagOption
import app.address.EffectToCommandMapper
import app.address.FlagSupplier
import app.address.NoneOption
import app.address.Option
import app.address.SearchAddressCommand
import app.address.ShowAddressCommand
import app.address.StateReducer
import app.address.WishIdentity
import app.binder.Binders
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import app.provider.ActivityProvider
import bindings.Sources
import domain.AddressType
import store.FeatureStore
import ui.host.ChatEventSource

/**
 * The address step's main screen: its feature (app.address) keeps the address picked and which
 * address is asked for; the feature's commands go to the step's root as [AddressEvent]s, and the
 * addresses the root found ([AddressEntered]) come into the feature.
 */
internal class AddressInputInteractor(
    private val buildParams: BuildParams,
    private val screenNewsConsumer: Consumer<Any>,
    private val screenActions: ObservableSource<Any>,
) : BaseRib(buildParams) {

    /** Set in attach, which runs before bindView. */
    lateinit var feature: FeatureStore

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        val params = buildParams.payload as AddressInputParams
        val fresh = AddressState(
            params.stepNumber,
            params.stepsCount,
            true,
            null,
            params.profile,
            AddressType.UNKNOWN,
        )
        val state = createStateHolder(node.get(), fresh).b(AddressState::class) { feature.state }
        feature = FeatureStore(
            initialState = state,
            // A restored state keeps its address kind; a fresh one takes it from the citizenship.
            bootstrapper = FlagSupplier(state !== fresh),
            wishToAction = WishIdentity,
            actor = ActionProcessor(),
            reducer = StateReducer(),
            newsPublisher = EffectToCommandMapper(),
        ).also { addDisposable(it) }
        Binders.createLifecycleState(nodeLifecycle).run {
            connect(Sources.withTransformer(feature.news to screenNewsConsumer, ::toScreenNews))
            connect(Sources.withTransformer(screenActions to feature) { action: Any -> AddressAction((action as AddressEntered).address) })
        }
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        Binders.createLifecycleState(viewLifecycle).run {
            connect(Sources.withTransformer(feature to view, AddressInputViewModelMapper(ActivityProvider.contextOf(view))))
            connect(Sources.withTransformer(view to feature, UiEventMapper()))
        }
    }

    /** The feature's commands as the step's root takes them; the switch's turn is the screen's own. */
    private fun toScreenNews(command: Any): AddressEvent? = when (val option = command as Option) {
        is SearchAddressCommand -> SearchAddress(option.addressType, option.searchAddressText)
        is ShowAddressCommand -> AddressConfirmed(option.address)
        is NoneOption -> SearchCancelled
        is BoolFlagOption -> null
        else -> null
    }
}
