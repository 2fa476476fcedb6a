/*
 * Full render state that PasswordRibView.accept copies onto the screen; each field drives one
 * view, such as enterButtonIsEnabled setting the continue button's enabled flag.
 */
package app.passwordui

data class ViewModel(
    val passwordInputTitleText: String,
    val mainPasswordFieldModel: PasswordFieldViewModel,
    val secondaryPasswordFieldModel: PasswordFieldViewModel,
    val progressBarViewModel: ProgressBarViewModel,
    val loaderVisibility: Boolean,
    val isOldAndNewPasswordTheSame: Boolean,
    val enterButtonIsEnabled: Boolean,
    val isChatButtonVisible: Boolean,
)
