/*
 * Turns the bank-details account state into the screen model. Each invoke call reads the state's
 * payload to pick texts, spacing and visibility for either the input flow or the change flow. It
 * copies bank name, BIC and account from the state, then derives hints, the enter button's
 * enablement and the error text. The mask field supplies the maximum account lengths that
 * getDigitOffset and isAccountEditable compare against.
 */
package app.bank.input

import android.content.res.Resources
import app.bankaccount.mask.AccountNumberMask
import app.bankaccount2.State as BankAccountState
import bankinput.ChangePayload as ChangeStrategy
import bankinput.InputPayload as InputStrategy
import bankinput2.BankInputViewModel
import ru.selnotix.design.ViewUtils.dpToPx
import ru.selnotix.sol.R

/**
 * Маппер для расчета видимого состояния BankInputViewModel по изменяющейся модели BankAccountState
 */
internal class BankInputStateMapper(private val resources: Resources) : Function1<BankAccountState, BankInputViewModel> {

    private val bankAccountFormatter = AccountNumberMask()

    /**
     * Subtracts the typed length from the mask's maximum, then takes off a further 4, 3, 2 or 1
     * for lengths 1–3, 4–6, 7–10 or 11–12; any other length, including 0, gets no extra deduction.
     * For length 5 the result is maxLength − 8.
     */
    fun getDigitOffset(accountNumberLengthAccount: Int): Int =
        when (accountNumberLengthAccount) {
            in 1..3 -> bankAccountFormatter.mask.format.maxLength - accountNumberLengthAccount - 4
            in 4..6 -> bankAccountFormatter.mask.format.maxLength - accountNumberLengthAccount - 3
            in 7..10 -> bankAccountFormatter.mask.format.maxLength - accountNumberLengthAccount - 2
            in 11..12 -> bankAccountFormatter.mask.format.maxLength - accountNumberLengthAccount - 1
            else -> bankAccountFormatter.mask.format.maxLength - accountNumberLengthAccount
        }

    /**
     * True only while the account field is focused and shorter than the writer format's maximum,
     * so a complete number hides the hint.
     */
    fun BankAccountState.isAccountEditable(): Boolean = isAccountFocused && account.length < bankAccountFormatter.getWriter().format.maxLength


    override fun invoke(state: BankAccountState): BankInputViewModel {
        // The when expressions below have no else branch, so these two payload kinds must cover
        // every payload.
        val strategy = state.payload
        val isEditView = strategy is InputStrategy
        val stepStage: String =
            when (strategy) {
                is ChangeStrategy -> ""
                is InputStrategy -> resources.getString(R.string.common_step_label, strategy.stepNumber, strategy.stepsCount)
            }
        // Only the input flow gets a 20 dp top margin on the title, converted to pixels.
        val stepStageMargin =
            when (strategy) {
                is ChangeStrategy -> dpToPx(0)
                is InputStrategy -> dpToPx(20)
            }
        val title =
            when (strategy) {
                is ChangeStrategy -> resources.getString(R.string.bank_input_title_strategy_changing)
                is InputStrategy -> resources.getString(R.string.bank_input_title_strategy_input)
            }
        val description =
            when (strategy) {
                is ChangeStrategy -> resources.getString(R.string.bank_input_description_strategy_changing)
                is InputStrategy -> resources.getString(R.string.bank_input_description_strategy_input)
            }
        val bankNameLabel =
            if (state.bankName.isEmpty()) resources.getString(R.string.bank_input_name_or_bik_input_hint)
            else resources.getString(R.string.bank_input_name_input_hint)
        val bankName = state.bankName
        val bic = state.bic
        val account = state.account
        val isAccountEdit = state.isAccountEditable()
        val isAccountNumberInvalid = state.isAccountEditable()
        // An empty editable field gets the start hint, and a partly filled one gets a plural hint
        // that uses getDigitOffset of the length as both the count and the format argument;
        // anything else gets no hint.
        val accountNumberHint =
            when {
                isAccountNumberInvalid && account.isEmpty() ->
                    resources.getString(R.string.bank_input_account_hint_editing_start)

                state.isAccountEditable() && account.isNotEmpty() ->
                    resources.getQuantityString(
                        R.plurals.bank_input_account_hint_editing_processing,
                        getDigitOffset(account.length), getDigitOffset(account.length)
                    )

                else -> ""
            }
        val isClearVisible: Boolean = state.bankName.isNotEmpty()
        // The button is enabled only for a complete, changed, valid entry: name and BIC are
        // non-empty, the account is at the writer's full length, at least one of the three differs
        // from its old value, and there is no account error. Re-entering the old details unchanged
        // keeps it disabled.
        val hasPaymentDataChanged = state.bankName.isNotEmpty() && state.bic.isNotEmpty()
            && account.length == bankAccountFormatter.getWriter().format.maxLength && (bankName != state.oldBankName
            || bic != state.oldBic || account != state.oldAccount)
            && !state.accountIsInvalid
        val bottomButtonText = when (strategy) {
            is ChangeStrategy -> resources.getString(R.string.bank_input_enter_button_text_strategy_changing)
            is InputStrategy -> resources.getString(R.string.bank_input_enter_button_text_strategy_input)
        }
        val errorText = if (state.accountIsInvalid) state.accountErrorString else null

        // The step label, button hint and chat button all follow isEditView, so they show only in
        // the input flow.
        return BankInputViewModel(
            stepLabelText = stepStage,
            stepLabelTextIsVisible = isEditView,
            inputBankDataTitleMarginTop = stepStageMargin,
            inputBankDataTitleText = title,
            bankInputDescriptionText = description,
            bankNameHint = bankNameLabel,
            name = bankName,
            bic = bic,
            account = account,
            bicLayoutIsVisible = isClearVisible,
            isEnterButtonEnabled = hasPaymentDataChanged,
            enterButtonText = bottomButtonText,
            enterButtonHinIsVisible = isEditView,
            error = errorText,
            isAccountHintVisible = isAccountEdit,
            accountHint = accountNumberHint,
            isChatButtonVisible = isEditView
        )
    }
}
