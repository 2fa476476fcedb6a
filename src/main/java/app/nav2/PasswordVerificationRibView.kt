package app.nav2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import app.input.showKeyboard
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import ru.mirorio.account.ribs.databinding.RibPasswordVetificationBinding
import ui.host.ChatEventSource

/**
 * Turns field input and clicks into PasswordEvent values and renders PasswordViewModel state.
 */
class PasswordVerificationRibView(parentRibView: ChatEventSource) : BindingGetterHolder(), ObservableSource<PasswordEvent>, Consumer<PasswordViewModel> {

    /**
     * PublishRelay keeps no history, so a subscriber added after a click never sees that click.
     */
    private val events: PublishRelay<PasswordEvent> = PublishRelay.create()

    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibPasswordVetificationBinding::class.java, 1)

    val viewBinding: RibPasswordVetificationBinding by viewBindingDelegate

    /**
     * Runs after viewBindingDelegate is set because it is declared above; moving this block higher
     * would read the delegate before it exists.
     */
    init {
        val binding = viewBinding
        binding.oldPassword.showKeyboard()
        binding.oldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                events.accept(PasswordTextEntered(s?.toString().orEmpty()))
            }
        })
        binding.forgotPassword.setOnClickListener { events.accept(NavRouteA.Instance) }
        binding.nextEventButton.setOnClickListener {
            // Reads the text when clicked, not when the listener is attached.
            events.accept(PasswordEntered(binding.oldPassword.text.toString()))
        }
    }

    /** Shows the attempt timer the feature's news counts down (see [PasswordTimerConsumer]). */
    val eventBinding = PasswordTimerConsumer(this)

    override fun subscribe(observer: Observer<in PasswordEvent>) {
        events.subscribe(observer)
    }

    override fun accept(viewModel: PasswordViewModel) {
        val binding = viewBinding
        // While the timer is visible, the error already on the layout is left unchanged.
        if (!viewModel.passwordVerificationTimerIsVisible) {
            binding.oldPasswordLayout.error = viewModel.passwordError
        }

        binding.passwordVerificationTimer.visibility = if (viewModel.passwordVerificationTimerIsVisible) View.VISIBLE else View.GONE
        binding.nextEventButton.isEnabled = viewModel.enterButtonIsEnabled
        binding.loading.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
    }

    override fun getBinding(): ViewBinding = viewBinding
}
