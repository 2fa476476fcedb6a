/*
 * Shows profiles in a recycler view and emits their events. accept pushes each model's profile
 * list into the adapter. Each adapter callback is wrapped with RibEvent.of and pushed onto a
 * relay. subscribe hands that relay to outside observers, so the view acts as both a consumer of
 * models and a source of events.
 */
package profilelist

import app.viewbinding.viewBinding
import binding.BindingPropertyHolder as BindingViewGroupHolder
import actions2.ProfileView as PlaceholderSlots
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import profile.list.ProfileAdapter
import ru.mirorio.dashboard.ribs.databinding.RibProfileBinding
import ui.host.ChatEventSource
import profilelist.MessageType as RibEvent

class ProfileListView(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(),
    PlaceholderSlots,
    ObservableSource<RibEvent> {

    /**
     * A PublishRelay keeps no history, so a subscriber only receives events emitted after it
     * subscribes.
     */
    private val events: PublishRelay<RibEvent> = PublishRelay.create()

    override fun subscribe(p0: Observer<in RibEvent>) {
        events.subscribe(p0)
    }

    override val binding: RibProfileBinding by viewBinding(parentRibView)

    /**
     * Each value the adapter reports is turned into a RibEvent and pushed to every current
     * subscriber.
     */
    private val adapter = ProfileAdapter { events.accept(RibEvent.of(it)) }

    init {
        // Touching binding here resolves the view binding from the parent view during
        // construction, so the adapter is attached before any model arrives.
        binding.profileRecyclerView.run {
            adapter = this@ProfileListView.adapter
        }
    }

    override fun accept(viewModel: ProfileListModel) {
        adapter.submitList(viewModel.profiles)
    }
}
