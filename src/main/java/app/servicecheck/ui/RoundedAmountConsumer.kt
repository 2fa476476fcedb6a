package app.servicecheck.ui

import app.amount.ShowRoundedAmountCommand
import app.input.setTextKeepingCursor
import app.news.NewsConsumer

/**
 * Takes the editor's commands to its view: a rounded amount replaces the amount field's text (with
 * a comma, the cursor at its end) without reporting the change back as typing. Other commands are
 * for the host screen.
 */
internal class RoundedAmountConsumer(private val view: ServiceCheckView) : NewsConsumer {
    override fun accept(news: Any) {
        if (news is ShowRoundedAmountCommand) {
            view.viewBinding.amountEditText.setTextKeepingCursor(
                news.amount.replace(".", ","),
                view.amountAfterTextChanged,
                true
            )
        }
    }
}
