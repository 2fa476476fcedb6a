/*
 * Builds the taxes screen model from a TaxState. Amounts are copied straight from the state, while
 * labels, info titles and messages are string resources filled with month names formatted in the
 * state's locale. Each month text is computed from a fresh Calendar at call time, so the output
 * depends on the current date as well as on the state.
 */
package app.tax.state

import android.content.Context
import app.chat.util.addMonthsFormatted
import app.chat.util.formatMonth
import app.taxes.TaxesViewModel
import app.ui5.TaxState
import ru.selnotix.sol.R
import java.util.Calendar

/**
 * Needs a Context only to resolve string resources and keeps no state between calls.
 */
internal class TaxStateMapper(
    private val context: Context
) : (TaxState) -> TaxesViewModel {

    /**
     * Amounts pass through unchanged; only the texts and the download button's visibility are
     * derived here.
     */
    override fun invoke(state: TaxState): TaxesViewModel {
        // Every month name below is formatted with this locale, so a change of locale in the state
        // changes all labels at once.
        val locale = state.locale

        // Texts use two month helpers. addMonthsFormatted, with pattern MMMM and zero added
        // months, fills the description and the previous-month info message. formatMonth, with
        // offset 0, takes a last argument of 1 for current-month texts and 5 for previous-month
        // texts. Both taken labels share one string resource and differ only in that argument. The
        // download button shows unless previousMonthTotal equals 0.0 exactly: 0.0 hides it and
        // 0.01 shows it.
        return TaxesViewModel(
            taxesDescription = context.getString(
                R.string.taxes_description,
                Calendar.getInstance().addMonthsFormatted(
                    format = "MMMM",
                    locale = locale,
                    0
                )
            ),
            currentMonthTaxLabel = context.getString(
                R.string.taxes_current_month_tax_label,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    1
                )
            ),
            currentMonthTax = state.currentMonthTax,
            currentMonthTaxInfoTitle = context.getString(
                R.string.taxes_current_month_tax_info_title,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    1
                )
            ),
            currentMonthTaxInfoMessage = context.getString(
                R.string.taxes_current_month_tax_info_message
            ),
            currentMonthTakenLabel = context.getString(
                R.string.taxes_taken_label,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    1
                )
            ),
            currentMonthTaken = state.currentMonthTaken,
            currentMonthTakenInfoTitle = context.getString(
                R.string.taxes_current_month_taken_info_title,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    1
                )
            ),
            currentMonthTakenInfoMessage = context.getString(
                R.string.taxes_current_month_taken_info_message
            ),
            previousMonthTotalLabel = context.getString(
                R.string.taxes_previous_month_total_label,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    5
                )
            ),
            previousMonthTotal = state.previousMonthTotal,
            previousMonthTax = state.previousMonthTax,
            previousMonthDebt = state.previousMonthDebt,
            previousMonthPenalty = state.previousMonthPenalty,
            previousMonthTaken = state.previousMonthTaken,
            previousMonthTotalInfoTitle = context.getString(
                R.string.taxes_previous_month_total_info_title,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    5
                )
            ),
            previousMonthTotalInfoMessage = context.getString(
                R.string.taxes_previous_month_total_info_message,
                Calendar.getInstance().addMonthsFormatted(
                    format = "MMMM",
                    locale = locale,
                    0
                )
            ),
            previousMonthTakenLabel = context.getString(
                R.string.taxes_taken_label,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    5
                )
            ),
            downloadPaymentOrderVisible = state.previousMonthTotal != 0.0,
            downloadPaymentOrderButtonText = context.getString(
                R.string.taxes_download_payment_order_for_previous_month,
                formatMonth(
                    calendar = Calendar.getInstance(),
                    locale = locale,
                    offset = 0,
                    5
                )
            )
        )
    }
}
