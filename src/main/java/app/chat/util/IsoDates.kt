package app.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The day of [calendar] as an ISO date, yyyy-MM-dd, in the calendar's own time zone: the form the
 * tax service takes for date bounds and document dates.
 */
fun formatIsoDate(calendar: Calendar): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = calendar.timeZone }
        .format(calendar.time)

/**
 * Sets [calendar] to the day of [isoDate] (yyyy-MM-dd; the month and day may have one digit, as
 * the receipts list's date pickers write them), keeping the calendar's time zone.
 */
fun parseIsoDate(calendar: Calendar, isoDate: String) {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = calendar.timeZone }
    calendar.time = format.parse(isoDate)!!
}

/**
 * The day of this calendar as dd.MM.yyyy, the way the receipts list shows a custom period.
 */
fun Calendar.formatDayMonthYear(): String =
    SimpleDateFormat("dd.MM.yyyy", Locale.US)
        .apply { timeZone = this@formatDayMonthYear.timeZone }
        .format(time)
