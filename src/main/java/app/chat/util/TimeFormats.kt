package app.chat.util

/**
 * A count of seconds as minutes and seconds, m:ss ("1:05" for 65, "0:09" for 9): how the code
 * screens show the time left on a timer. Negative counts show as 0:00.
 */
fun Long.formatMinutesSeconds(): String {
    val seconds = coerceAtLeast(0L)
    return "%d:%02d".format(seconds / 60, seconds % 60)
}
