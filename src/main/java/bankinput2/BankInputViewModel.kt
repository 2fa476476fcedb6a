/*
 * Immutable snapshot of everything BankInputView.accept renders. Nullable name, bic and error are
 * passed straight to their widgets.
 */
package bankinput2

data class BankInputViewModel(
	val stepLabelText: String,
	val stepLabelTextIsVisible: Boolean,

	val inputBankDataTitleMarginTop: Int,
	val inputBankDataTitleText: String,
	val bankInputDescriptionText: String,

	val name: String?,
	val bankNameHint: String,
	val bic: String?,

	val account: String,

	val bicLayoutIsVisible: Boolean,

	val isEnterButtonEnabled: Boolean,
	val enterButtonText: String,

	val enterButtonHinIsVisible: Boolean,
	val error: String?,

	val isAccountHintVisible: Boolean,
	val accountHint: String,

	val isChatButtonVisible: Boolean,
)
