package app.chat.util

import app.fenrezo.RussianDateFormat
import java.util.Calendar

/**
 * The day of [calendar] written out in Russian, d MMMM yyyy ("16 декабря 2026"): how receipt
 * dates are shown.
 */
fun formatLongDate(calendar: Calendar): String =
    RussianDateFormat("d MMMM yyyy")
        .apply { timeZone = calendar.timeZone }
        .format(calendar.time)
