package app.checks

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import app.news.NewsConsumer
import checks.ErrorModel
import java.util.Calendar
import ru.selnotix.sol.R
import app.checks.create.DateSetListener as StartDateSetListener

/**
 * The receipts list view's side of the list feature's news. When the custom period chip is pressed
 * with no custom period set, the feature publishes [ErrorModel]: the start date picker opens on
 * today (it has no cancel button), and the day picked there opens the end date picker. The other
 * news are the receipts root's concern and leave the view as it is.
 */
internal class StartDatePickerListener(private val view: CheckListView) : NewsConsumer {

    override fun accept(news: Any) {
        if (news !is ErrorModel) return
        val today = Calendar.getInstance()
        DatePickerDialog(
            view.context,
            StartDateSetListener(view, 1),
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        ).apply {
            setTitle(view.context.getString(R.string.checks_list_date_dialog_start_title))
            show()
            // The dialog's buttons exist only after show().
            getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
        }
    }
}
