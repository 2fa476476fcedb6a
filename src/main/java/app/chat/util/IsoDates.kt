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
