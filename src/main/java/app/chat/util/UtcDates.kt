package app.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The day of the UTC timestamp [utcDateTime] (yyyy-MM-ddTHH:mm:ss, with or without fractions of a
 * second and a trailing Z, as the document flow service gives a document's addedAtUtc) in
 * [calendar]'s time zone, written dd.MM.yyyy: how the document archive dates its rows. [calendar]
 * is set to that moment. A text that is no such timestamp is shown as it is.
 */
fun parseAndFormatDate(calendar: Calendar, utcDateTime: String): String {
    val millisPrecision = utcDateTime.replace(Regex("(\\.\\d{3})\\d+"), "$1")
    val parsed = UTC_PATTERNS.firstNotNullOfOrNull { pattern ->
        runCatching {
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(millisPrecision)
        }.getOrNull()
    } ?: return utcDateTime
    calendar.time = parsed
    return SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)
}

private val UTC_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")
