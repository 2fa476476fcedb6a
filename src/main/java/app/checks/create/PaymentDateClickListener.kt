package app.checks.create

import android.app.DatePickerDialog
import android.text.format.DateUtils
import android.view.View
import app.provider.ActivityProvider
import java.util.Calendar

/**
 * Opens the date picker for the payment date (today first; no later day can be picked). The day
 * picked goes to the screen as [DateInput]: today keeps the current time, any other day is set to
 * its last second, 23:59:59.
 */
internal class PaymentDateClickListener(private val view: CreateCheckView) : View.OnClickListener {
    override fun onClick(v: View) {
        val today = Calendar.getInstance()
        DatePickerDialog(
            ActivityProvider.contextOf(view),
            { _, year, month, dayOfMonth ->
                val date = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                    if (!DateUtils.isToday(timeInMillis)) set(year, month, dayOfMonth, 23, 59, 59)
                }
                view.ribView.accept(DateInput(date))
            },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.maxDate = today.timeInMillis
            show()
        }
    }
}
