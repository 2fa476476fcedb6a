/*
 * Binds the codeword screen layout, turns user input into state objects pushed through one
 * PublishRelay, and redraws the screen from a ViewModel in accept. Edits emit CodewordState or
 * HintState through the text watchers, losing codeword focus emits FlagState(false), and the
 * button, hint editor action and chat layout emit ResetState or DoneState. Outside code reads
 * these states through subscribe. Each field's own watcher is handed to setText together with the
 * new text.
 */
package app.state7

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import binding.BindingGetterHolder as BindingViewGroupHolder
import com.jakewharton.rxrelay2.PublishRelay
import ui.host.ChatEventSource
import app.input.setOnEditorAction
import app.input.setText
import app.input.showKeyboard
import io.reactivex.Observer
import ru.mirorio.account.ribs.databinding.LantaNorBinding
import textwatch.TextChangeWatcher
import app.viewbinding.ViewBindingProperty

/** RIB's view. */

class CodewordView(parentRibView: ChatEventSource) : BindingViewGroupHolder(), MultiSource {

    private val viewBinding: LantaNorBinding by ViewBindingProperty(parentRibView, LantaNorBinding::class.java, 1)

    /**
     * A PublishRelay does not replay, so a state reaches only the observers subscribed when it is
     * emitted.
     */
    val presenter: PublishRelay<CodewordStateBase> = PublishRelay.create()

    val featureNewsConsumer = CodewordSuccessDialog(this)

    private val codewordWatcher = TextChangeWatcher(presenter, CodewordStateFactory.codewordFactory)
    private val hintWatcher = TextChangeWatcher(presenter, CodewordStateFactory.hintFactory)

    init {
        viewBinding.codewordEditText.addTextChangedListener(codewordWatcher)
        // Only losing focus emits a state; gaining focus sends nothing.
        viewBinding.codewordEditText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) presenter.accept(FlagState(false)) }

        viewBinding.hintEditText.addTextChangedListener(hintWatcher)

        viewBinding.nextEventButton.setOnClickListener(CodewordClickListener(this, 0))

        // The hint keyboard action sends ResetState, the same as the type-0 click.
        viewBinding.hintEditText.setOnEditorAction(CodewordClickAction(this, 0))

        // Type 1 makes this click send DoneState.
        viewBinding.chatButtonLayout.setOnClickListener(CodewordClickListener(this, 1))

        viewBinding.codewordEditText.showKeyboard()
    }
    /** Установка модели. */
    override fun accept(news: Any) {
        // Throws ClassCastException for anything that is not a ViewModel.
        val viewModel = news as ViewModel
        val viewBinding = viewBinding
        with(viewBinding.codewordEditText) { setText(text = viewModel.codewordFieldModel.value, keyListener = codewordWatcher) }
        viewBinding.hintAboutLetterE.isVisible = viewModel.hintAboutLetterEIsVisible
        with(viewBinding.codewordLayout) { error = viewModel.codewordFieldModel.error }
        with(viewBinding.hintEditText) {
            setText(text = viewModel.codewordHintFieldModel.value, keyListener = hintWatcher)
        }
        with(viewBinding.hintLayout) { error = viewModel.codewordHintFieldModel.error }
        viewBinding.nextEventButton.isEnabled = viewModel.enterButtonIsEnabled
        viewBinding.loader.isVisible = viewModel.loaderIsVisible
    }

    override fun getBinding(): ViewBinding = viewBinding

    /**
     * Observers get every state the relay emits from this point on.
     */
    override fun subscribe(observer: Observer<in Any>) = presenter.subscribe(observer)
}
