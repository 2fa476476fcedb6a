package app.json.date

import com.squareup.moshi.JsonDataException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import kotlin.math.pow

object Iso8601Utils {
    val GMT_TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    /**
     * Returns false past the end of the string instead of throwing, so optional separators can be
     * probed at the tail.
     */
    fun hasCharAt(string: String, index: Int, char: Char): Boolean {
        return index < string.length && string[index] == char
    }

    /** Formats a date using the ISO8601 format.  */
    fun format(date: Date): String {
        // Output is always GMT in the form yyyy-MM-ddTHH:mm:ss, 19 characters long. Milliseconds
        // and a zone suffix are never written.
        val calendar: Calendar = GregorianCalendar(GMT_TIME_ZONE, Locale.US)
        calendar.time = date

        // Only an initial capacity hint; the builder grows as needed.
        val capacity = "yyyy-MM-ddThh:mm:ss.sss".length
        val formatted = StringBuilder(capacity)
        appendPadded(formatted, calendar[Calendar.YEAR], 4)
        formatted.append('-')
        // Calendar.MONTH is zero-based, hence the +1.
        appendPadded(formatted, calendar[Calendar.MONTH] + 1, 2)
        formatted.append('-')
        appendPadded(formatted, calendar[Calendar.DAY_OF_MONTH], 2)
        formatted.append('T')
        appendPadded(formatted, calendar[Calendar.HOUR_OF_DAY], 2)
        formatted.append(':')
        appendPadded(formatted, calendar[Calendar.MINUTE], 2)
        formatted.append(':')
        appendPadded(formatted, calendar[Calendar.SECOND], 2)
        return formatted.toString()
    }

    /** Zero-pad a number to a specified length, append it.  */
    fun appendPadded(sb: StringBuilder, number: Int, pad: Int) {
        // Pads with leading zeros but never truncates: 7 with pad 2 gives "07", and 12345 with pad
        // 4 stays "12345".
        val string = number.toString()
        for (i in pad - string.length downTo 1) sb.append('0')
        sb.append(string)
    }

    /** Parse a date from ISO-8601 formatted string. It expects a format `yyyy-MM-dd[Thh:mm[:ss[.sss]]]`; a time zone suffix is not read.  */
    fun parse(date: String, lenient: Boolean): Date {
        // Dashes and colons are optional, so yyyyMMdd and yyyy-MM-dd read alike.
        // NumberFormatException from parseDigits is an IllegalArgumentException, so it also ends
        // up as JsonDataException.
        var pos: Int
        try {
            var offset = 0

            val year = parseDigits(offset, 4, date)
            offset = 4
            if (hasCharAt(date, offset, '-')) offset += 1

            pos = offset + 2
            val month = parseDigits(offset, pos, date)
            offset = pos
            if (hasCharAt(date, offset, '-')) offset += 1

            pos = offset + 2
            val day = parseDigits(offset, pos, date)
            offset = pos

            val hasTime = hasCharAt(date, offset, 'T')
            // A bare date is built at midnight in the default time zone. It goes through a
            // GregorianCalendar left lenient, unlike the time path below.
            if (!hasTime && date.length <= offset) {
                return GregorianCalendar(year, month - 1, day).time
            }

            var hour = 0
            var minute = 0

            // second and milliseconds can be optional
            var second = 0
            var milliseconds = 0 // GregorianCalendar sets millis to 0 by default when unspecified
            // Without a 'T', characters after the day are not read and the time stays 00:00:00.
            if (hasTime) {
                offset += 1

                pos = offset + 2
                hour = parseDigits(offset, pos, date)
                offset = pos
                if (hasCharAt(date, offset, ':')) offset += 1

                pos = offset + 2
                minute = parseDigits(offset, pos, date)
                offset = pos
                if (hasCharAt(date, offset, ':')) offset += 1

                // seconds are read unless a time zone indicator follows the minutes
                if (date.length > offset) {
                    val next = date[offset]
                    if (next != 'Z' && next != '+' && next != '-') {
                        // parse up to double-digit seconds
                        pos = offset + 2
                        second = parseDigits(offset, pos, date)
                        offset = pos
                        // Seconds 60 to 62 become 59, since the non-lenient calendar below would
                        // reject them.
                        if (second in 60..62) second = 59

                        // parse milliseconds if any
                        if (hasCharAt(date, offset, '.')) {
                            offset += 1

                            // parse up to three-digit milliseconds
                            val endOffset = indexOfNonDigit(date, offset + 1) // assume at least one digit
                            // At most three digits are read; any further digits are skipped.
                            pos = min(endOffset, offset + 3)
                            // Fewer digits are scaled up below: ".5" gives 500, ".45" gives 450,
                            // ".123" gives 123. A '.' at the very end yields 0.
                            val millis = parseDigits(offset, pos, date)

                            // because milliseconds can be loose-formed,
                            // we must check the actual number of parsed digits
                            // to adjust the milliseconds as needed.
                            milliseconds = (10.0.pow((3 - (pos - offset)).toDouble()) * millis).toInt()
                        }
                    }
                }
            }

            // The lenient flag only chooses the zone: the default zone when true, GMT when false.
            val calendar: Calendar = if (lenient) {
                Calendar.getInstance()
            } else {
                GregorianCalendar(GMT_TIME_ZONE)
            }
            // Either way, out-of-range fields such as month 13 or hour 25 make calendar.time throw
            // IllegalArgumentException, reported as JsonDataException.
            calendar.isLenient = false
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = day
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = second
            calendar[Calendar.MILLISECOND] = milliseconds

            return calendar.time
        } catch (e: IndexOutOfBoundsException) {
            throw JsonDataException("Invalid date: $date", e)
        } catch (e: IllegalArgumentException) {
            throw JsonDataException("Invalid date: $date", e)
        }
    }

    /**
     * Checks ASCII 0-9 only, and returns the string length when no non-digit follows.
     */
    private fun indexOfNonDigit(string: String, offset: Int): Int {
        for (i in offset until string.length) {
            val c = string[i]
            if (c < '0' || c > '9') return i
        }
        return string.length
    }

    /**
     * Parse an integer located between 2 given offsets in a string
     *
     * @param beginIndex the start index for the integer in the string
     * @param endIndex the end index for the integer in the string
     * @return the int
     * @throws NumberFormatException if the value is not a number
     */
    fun parseDigits(beginIndex: Int, endIndex: Int, input: String): Int {
        // Bad bounds, including an end past the string, throw NumberFormatException; an empty
        // range returns 0.
        if (beginIndex < 0 || endIndex > input.length || beginIndex > endIndex) throw NumberFormatException(
            input
        )
        var digit: Int
        var result = 0
        var i = beginIndex
        if (i < endIndex) {
            // Character.digit also accepts non-ASCII Unicode digits, unlike indexOfNonDigit.
            digit = Character.digit(input[i++], 10)
            if (digit < 0) {
                throw NumberFormatException("Invalid number: " + input.substring(beginIndex, endIndex))
            }
            // The value is accumulated as a negative and negated at the end: "0207" runs 0, -2,
            // -20, -207 and returns 207.
            result = -digit
        }
        while (i < endIndex) {
            digit = Character.digit(input[i++], 10)
            if (digit < 0) {
                throw NumberFormatException("Invalid number: " + input.substring(beginIndex, endIndex))
            }
            result *= 10
            result -= digit
        }
        return -result
    }
}
