/*
 * Handles a picked date in one of two modes, chosen by index. With 0, it sends the date into
 * CreateCheckView as a DateInput event. Any other index opens a second picker in CheckListView
 * titled for the finish date, which starts on the picked day and cannot go earlier than it.
 */
package app.checks.create

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.format.DateUtils
import android.view.View
import android.widget.DatePicker
import app.checks.CheckListView
import app.checks.DateSetListener as FinishDateSetListener
import app.provider.ActivityProvider
import binding.BindingViewGroupHolder
import java.util.Calendar
import ru.selnotix.sol.R

public class DateSetListener(
  private val holder: BindingViewGroupHolder,
  private val i: Int,
) : DatePickerDialog.OnDateSetListener {
  override fun onDateSet(
    view: DatePicker,
    year: Int,
    month: Int,
    dayOfMonth: Int
  ) {
    // Each branch casts holder without a check, so a holder type that doesn't match the index
    // throws ClassCastException.
    when(i){
      0 -> {
      // getInstance carries the current time of day, and set(year, month, day) changes only the
      // date. So a pick of today keeps the current time.
      val date = Calendar.getInstance().apply {
        set(year, month, dayOfMonth)

        if (!DateUtils.isToday(timeInMillis)) {
          // Для выбранной даты (не сегодня) назначим время - последнюю секунду дня
          set(year, month, dayOfMonth, 23, 59, 59)
        }
      }
        (holder as CreateCheckView).ribView.accept(DateInput(date))
      }
      else -> {
        (holder as CheckListView).let { view ->
          DatePickerDialog(
            ActivityProvider.contextOf(view), FinishDateSetListener(view, year, month, dayOfMonth),
              year, month, dayOfMonth
          )
              .apply {
                // The limit is the picked day at the current clock time, so days before the start
                // date cannot be chosen.
                datePicker.minDate = Calendar.getInstance().apply {
                  set(year, month, dayOfMonth)
                }.timeInMillis
                setTitle(ActivityProvider.contextOf(view).getString(R.string.checks_list_date_dialog_finish_title))
                show()
                // AlertDialog creates its buttons during show, so this has to come after show or
                // getButton returns null.
                getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
              }
        }
      }
    }
  }
}
