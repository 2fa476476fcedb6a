/*
 * Binds the codeword screen's layout and merges its widgets into one CodewordViewEvent stream:
 * typing, "next" and "forgot" each push into a single relay that subscribe hands out, while accept
 * writes every CodewordViewModel field onto the widgets. Listeners are wired once in init, so the
 * binding must be reachable from parent at construction.
 */
package ribs.verification

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import ru.mirorio.account.ribs.databinding.RibVerificationByCodewordBinding
import ui.host.ChatEventSource

/**
 * The codeword verification screen (R.layout.rib_verification_by_codeword): the codeword field
 * with the profile's hint, "next" and "forgot the codeword". It reports what the user does as
 * [CodewordViewEvent]s and shows each [CodewordViewModel] it is given.
 */
class VerificationByCodewordView(
    parent: ChatEventSource,
) : BindingGetterHolder(),
    ObservableSource<CodewordViewEvent>,
    Consumer<CodewordViewModel> {

    val viewBinding by ViewBindingProperty(parent, RibVerificationByCodewordBinding::class.java, 1)
    /**
     * A PublishRelay replays nothing, so an observer sees only events after it subscribes, and the
     * stream never errors or completes.
     */
    private val events = PublishRelay.create<CodewordViewEvent>()

    /** Reports each change of the codeword field; removed when the view goes (androidx.navigation.a_2 kind 4). */
    val codewordWatcher = object : TextWatcher {
        // Only the text after a change is reported, so the two earlier callbacks do nothing.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty codeword, so clearing the field reports
            // CodewordTyped("").
            events.accept(CodewordTyped(s?.toString().orEmpty()))
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so codewordWatcher is already set here; above
     * its declaration it would still be null.
     */
    init {
        viewBinding.run {
            codewordEditText.addTextChangedListener(codewordWatcher)
            nextEventButton.setOnClickListener { events.accept(CodewordSent) }
            forgotCodewordButton.setOnClickListener { events.accept(CodewordForgotten) }
        }
    }

    override fun accept(viewModel: CodewordViewModel) {
        viewBinding.run {
            verificationByCodewordToolbar.title = viewModel.title
            verificationByCodewordDescription.text = viewModel.description
            codewordHint.text = viewModel.codewordHint
            // An empty reason becomes null, so the layout gets no error rather than an empty one.
            codewordLayout.error = viewModel.codewordBlockReasonText.takeIf { it.isNotEmpty() }
            nextEventButton.isEnabled = viewModel.isNextEnabled
            loadingLayout.isVisible = viewModel.isLoading
        }
    }

    override fun subscribe(observer: Observer<in CodewordViewEvent>) = events.subscribe(observer)

    override fun getBinding(): ViewBinding = viewBinding
}
