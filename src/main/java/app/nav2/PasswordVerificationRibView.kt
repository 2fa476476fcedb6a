/*
 * Drives the password verification screen in both directions. Taps and typing become PasswordEvent
 * values on a relay, which observers reach through subscribe. Each PasswordViewModel passed to
 * accept sets the error, timer, button and loading views. The init block focuses the field and
 * wires its listeners once, when the holder is constructed.
 */
package app.nav2

import android.view.View
import app.input.showKeyboard
import textwatch.TextChangeWatcher
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer
import ru.mirorio.account.ribs.databinding.RibPasswordVetificationBinding
import ui.host.ChatEventSource

internal class PasswordVerificationRibView(parentRibView: ChatEventSource) : BindingViewGroupHolder(), NavTarget {

    /**
     * A PublishRelay keeps no history, so an observer misses any event emitted before it
     * subscribes.
     */
    internal val events: PublishRelay<PasswordEvent> = PublishRelay.create()

    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibPasswordVetificationBinding::class.java, 1)

    override val viewBinding: RibPasswordVetificationBinding by viewBindingDelegate

    init {
        val binding = viewBinding
        binding.oldPassword.showKeyboard()
        binding.oldPassword.addTextChangedListener(TextChangeWatcher(this, 2))
        binding.forgotPassword.setOnClickListener { events.accept(NavRouteA.Instance) }
        binding.nextEventButton.setOnClickListener {
            // Sends the field's text as it is at the moment of the tap, which may be empty.
            events.accept(PasswordEntered(binding.oldPassword.text.toString()))
        }
    }

    val eventBinding = PasswordTimerConsumer(this)

    override fun subscribe(observer: Observer<in Any>) {
        events.subscribe(observer)
    }

    override fun accept(viewModel: Any) {
        // Any other model type throws ClassCastException here.
        viewModel as PasswordViewModel
        val binding = viewBinding
        // While the timer is visible, the error line keeps its previous text rather than being
        // cleared.
        if (!viewModel.passwordVerificationTimerIsVisible) {
            binding.oldPasswordLayout.error = viewModel.passwordError
        }

        binding.passwordVerificationTimer.visibility = if (viewModel.passwordVerificationTimerIsVisible) View.VISIBLE else View.GONE
        binding.nextEventButton.isEnabled = viewModel.enterButtonIsEnabled
        binding.loading.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
    }
}
