package app.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * This calendar's date [months] months on, in [format] for the language tag [locale] ("MMMM" in
 * "ru" gives the month as in a date, "декабря"). The calendar itself is left as it is.
 */
fun Calendar.addMonthsFormatted(format: String, locale: String, months: Int): String {
    val month = clone() as Calendar
    month.add(Calendar.MONTH, months)
    return SimpleDateFormat(format, Locale(locale))
        .apply { timeZone = month.timeZone }
        .format(month.time)
}

/**
 * [formatMonth] as the taxes screen calls it: [locale] is a language tag, and [defaults] tells which
 * arguments count as not given (bit 4: [offset] is not given and the month before [calendar]'s is
 * named, as for the previous month's labels; 1 and 5 come from the callers).
 */
fun formatMonth(calendar: Calendar, locale: String, offset: Int, defaults: Int): String =
    formatMonth(
        calendar = calendar,
        locale = Locale(locale),
        offset = if (defaults and 4 != 0) -1 else offset,
    )
