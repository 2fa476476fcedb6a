/*
 * Turns a date picked in a dialog into a custom-period filter event. The date given at
 * construction becomes the start of the period and the picked date becomes its end, and both are
 * formatted with the same string resource.
 */
package app.checks

import android.app.DatePickerDialog
import android.widget.DatePicker
import checks.CustomPeriod
import ru.selnotix.sol.R

internal class DateSetListener(
    private val owner: CheckListView,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, pickedYear: Int, pickedMonth: Int, pickedDay: Int) {
        // Months arrive zero-based, so both are shifted by one: pickedMonth 0 is formatted as "1".
        // Each part is passed as a plain number string, without padding.
        owner.eventRelay.c(
            PeriodFilter(
                CustomPeriod(
                    formingDateStart = owner.context
                        .getString(
                            R.string.checks_list_date_format,
                            year.toString(),
                            (month + 1).toString(),
                            day.toString()
                        ),
                    formingDateEnd = owner.context
                        .getString(
                            R.string.checks_list_date_format,
                            pickedYear.toString(),
                            (pickedMonth + 1).toString(),
                            pickedDay.toString()
                        )
                )
            )
        )
    }
}
