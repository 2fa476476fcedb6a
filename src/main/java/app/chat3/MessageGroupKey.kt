/*
 * Wraps a day string that groups messages and orders keys by the date parsed from it with the
 * dd.MM.yyyy pattern in the default locale. The Date constructor stores the given date so
 * comparing skips parsing.
 */
package app.chat3

import android.os.Parcelable
import com.bumptech.glide.O
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import reducer.DateFormatType

@Parcelize
data class MessageGroupKey(val groupKey: String) : Parcelable, Comparable<MessageGroupKey> {
    /**
     * This field is not in the primary constructor, so equals, hashCode and the parcel ignore it,
     * and after unparceling it is rebuilt from groupKey.
     */
    private var parsedDate: Date? = null

    constructor(date: Date) : this(date.O(DateFormatType.DAYS_MONTHS_YEAR)) {
        parsedDate = date
    }

    // Parsed once from the key; a null parse result falls back to the current date.
    private fun getParsedDate(): Date {
        return parsedDate ?: (SimpleDateFormat(
            "dd.MM.yyyy",
            Locale.getDefault()
        ).parse(groupKey) ?: Date()).also { parsedDate = it }
    }

    override fun compareTo(other: MessageGroupKey): Int {
        return getParsedDate().compareTo(other.getParsedDate())
    }
}
