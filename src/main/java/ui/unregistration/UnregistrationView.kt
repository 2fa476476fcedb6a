package ui.unregistration

import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import ru.mirorio.dashboard.ribs.databinding.UnregistrationBinding
import ui.host.ChatEventSource

/**
 * The unregistration confirmation's view: its message and two buttons, "Unregister" ([ToListEvent])
 * and "Cancel" ([ToGridEvent]).
 */
class UnregistrationView(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(),
    ObservableSource<UnregistrationEvent> {

    /** PublishRelay replays nothing, so a press before the interactor subscribes is lost. */
    private val events: PublishRelay<UnregistrationEvent> = PublishRelay.create()

    override val viewBinding: UnregistrationBinding by ViewBindingProperty(parentRibView, UnregistrationBinding::class.java, 1)

    init {
        viewBinding.unregistrationButtonYes.setOnClickListener { events.accept(ToListEvent) }
        viewBinding.unregistrationButtonNo.setOnClickListener { events.accept(ToGridEvent) }
    }

    override fun subscribe(observer: Observer<in UnregistrationEvent>) {
        events.subscribe(observer)
    }
}
