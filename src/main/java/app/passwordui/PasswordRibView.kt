/*
 * Runs the password entry screen in two directions. The init block wires both password fields, the
 * continue button and the chat button so that typing, editor actions, focus changes and clicks all
 * become events on one relay, which callers reach through subscribe. In the other direction,
 * accept copies a ViewModel onto the bound views, with setProgressBarViewModel filling the
 * progress block.
 */
package app.passwordui

import android.content.res.ColorStateList
import android.os.Build
import androidx.core.view.isVisible
import app.input.setOnEditorAction
import app.input.setText
import app.input.showKeyboard
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import app.viewbinding.ViewBindingProperty
import viewcontext.activity
import binding.BindingViewGroupHolder
import ru.selnotix.sol.R
import ru.mirorio.account.ribs.databinding.RibPasswordBinding
import textwatch.TextChangeWatcher
import ui.host.ChatEventSource

internal class PasswordRibView(parentRibView: ChatEventSource) : BindingViewGroupHolder(), LoadingLayoutConfiguration, ActionsObservable {

    /**
     * This single relay is shared by the watchers and every listener below, which receive the view
     * and push into it.
     */
    val events = EventRelay.create()
    override val viewBinding: RibPasswordBinding by ViewBindingProperty(parentRibView, RibPasswordBinding::class.java, 1)
    var mainPasswordText = ""

    /**
     * The watchers are kept as fields so that accept can hand the same watcher back when it sets
     * each field's text.
     */
    private val mainPasswordWatcher = TextChangeWatcher(events, PasswordMapper.INSTANCE)
    private val secondaryPasswordWatcher: TextChangeWatcher = TextChangeWatcher(events, ::PasswordConfirmEvent)

    init {
        viewBinding.run {
            //Основной пароль
            passwordMainEditText.apply {
                addTextChangedListener(mainPasswordWatcher)
                addTextChangedListener(PasswordTextWatcher(this@PasswordRibView))

                // Kinds 0 and 1 both send InstanceF.INSTANCE, so the editor action behaves the
                // same on either field.
                setOnEditorAction(PasswordClickAction(this@PasswordRibView, 0))
                showKeyboard()
                // The main field reports focus as BooleanEvent; the confirmation field (kind 1)
                // reports it as BooleanState.
                onFocusChangeListener = PasswordFocusListener(this@PasswordRibView,0)
            }

            //Подтверждение пароля
            passwordSecondaryEditText.apply {
                addTextChangedListener(secondaryPasswordWatcher)
                setOnEditorAction(PasswordClickAction(this@PasswordRibView, 1))
                onFocusChangeListener = PasswordFocusListener(this@PasswordRibView, 1)
            }

            // Progress values from setProgressBarViewModel are read against this max, so a
            // progress of 3 fills half the bar.
            progressBar.max = STEP_COUNT

            //Кнопка ПРОДОЛЖИТЬ
            nextEventButton.setOnClickListener(PasswordClickListener(this@PasswordRibView,0))
            //Кнопка чата
            chatButtonLayout.setOnClickListener(PasswordClickListener(this@PasswordRibView,1))
        }
    }

    /**
     * Subscribers attach straight to the relay, so they see every event the listeners emit.
     */
    override fun subscribe(event: RibEvent) { events.subscribe(event) }

    /**
     * This is built after the init block, since property initializers and init run in declaration
     * order.
     */
    val bindingCallback = PasswordNewsRenderer(this)

    override fun accept(viewModel: ViewModel) {
        viewBinding.run {
            //Заголовок
            passwordInputToolbar.title = viewModel.passwordInputTitleText
            //Основной пароль
            with(passwordMainEditText) {
                setText(viewModel.mainPasswordFieldModel.value, mainPasswordWatcher)
                passwordMainLayout.isVisible = viewModel.mainPasswordFieldModel.isVisible
            }
            //Подтверждение пароля
            viewModel.secondaryPasswordFieldModel.run {
                passwordSecondaryEditText.setText(value, secondaryPasswordWatcher)
                passwordSecondaryLayout.isVisible = isVisible
            }
            //Прогресс
            setProgressBarViewModel(viewModel.progressBarViewModel)
            //Лоадер
            loader.isVisible = viewModel.loaderVisibility
            //Одинаковость пароля
            passwordMainLayout.error = if(viewModel.isOldAndNewPasswordTheSame)
                // When the flag is false, null is set, so an error from an earlier render is
                // removed.
                activity.getString(R.string.the_same_old_and_new_passwords) else null
            //Доступность кнопки ПРОДОЛЖИТЬ
            nextEventButton.isEnabled = viewModel.enterButtonIsEnabled

            chatButtonIcon.isVisible = viewModel.isChatButtonVisible
        }
    }

    private fun setProgressBarViewModel(progressBarViewModel: ProgressBarViewModel) {
        viewBinding.run {
            val progress: Int = progressBarViewModel.progress

            // The animated setProgress(int, boolean) overload exists only from API 24; older
            // devices get the plain setter without animation.
            if (Build.VERSION.SDK_INT >= 24) {
                progressBar.setProgress(progress, true)
            } else {
                progressBar.progress = progress
            }

            // This is a single-colour list, so the tint is the same in every state.
            progressBar.progressTintList = ColorStateList.valueOf(progressBarViewModel.color)
            passwordHint.run {
                text = progressBarViewModel.description
                // An empty description hides the hint entirely.
                isVisible = progressBarViewModel.description.isNotEmpty()
            }
            progressBarLayout.isVisible = progressBarViewModel.isVisible
        }
    }

    companion object {
        const val STEP_COUNT = 6
    }
}
