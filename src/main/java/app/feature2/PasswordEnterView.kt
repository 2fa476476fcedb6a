/*
 * Drives the password entry screen. User input becomes PasswordState values pushed into the events
 * stream, and incoming ViewModel values are drawn onto the bound layout. Subscribers attach
 * through m, which hands them straight to events. Submitting with the button or the keyboard
 * action emits Password with the current text, each edit emits PasswordText, and the
 * forgot-password link only calls the supplied callback.
 */
package app.feature2

import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.viewbinding.ViewBinding
import app.input.setOnEditorAction
import app.input.showKeyboard
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import ru.mirorio.account.ribs.databinding.RibPasswordEnterBinding
import ui.host.ChatEventSource
import va.d_2
import z9.n_2
import z9.o_2

internal class PasswordEnterView(
    ribView: ChatEventSource,
    private val onForgotPassword: (Unit) -> Unit,
) : BindingViewGroupHolder(),
    FeatureSet,
    n_2<Any> {
    private val viewBinding by ViewBindingProperty(ribView, RibPasswordEnterBinding::class.java, 1)
    private val events: d_2<PasswordState> = d_2.create()
    private fun bind() {
        viewBinding.run {
            nextEventButton.setOnClickListener { events.accept(Password(password.text.toString())) }
            forgotPassword.setOnClickListener { onForgotPassword(Unit) }
            password.addTextChangedListener { events.accept((PasswordText(it.toString()))) }
            password.showKeyboard()
            password.setOnEditorAction {
                events.accept(Password(password = password.text.toString()))
            }
        }
    }

    /**
     * Any value that is not a ViewModel fails the cast and throws ClassCastException.
     */
    override fun accept(news: Any) = accept(news as ViewModel)

    fun accept(viewModel: ViewModel) {
        viewBinding.run {
            nextEventButton.isEnabled = viewModel.enterButtonIsEnabled
            loading.isVisible = viewModel.isLoading
            passwordLayout.error = viewModel.passwordError
        }
    }

    override fun getBinding(): ViewBinding = viewBinding
    override fun m(p0: o_2<in Any>) = events.m(p0)

    /**
     * Placed after the property declarations, so events already exists before any listener set up
     * in bind can fire.
     */
    init {
        bind()
    }
}
