package app.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The day and time of [calendar] as people read them, dd.MM.yyyy HH:mm, in the default locale
 * and the calendar's own time zone: how notification dates are shown.
 */
fun formatDateTime(calendar: Calendar): String =
    SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        .apply { timeZone = calendar.timeZone }
        .format(calendar.time)
