package app.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The name of the month [offset] months from [calendar]'s (0 is its own month, -1 the one before), as it
 * stands alone in [locale] ("декабрь", lower case): how the document archive's month filters name a
 * month. [calendar] itself is left as it is.
 */
fun formatMonth(calendar: Calendar, locale: Locale = Locale("ru"), offset: Int = 0): String {
    val month = calendar.clone() as Calendar
    month.add(Calendar.MONTH, offset)
    return SimpleDateFormat("LLLL", locale)
        .apply { timeZone = month.timeZone }
        .format(month.time)
}
