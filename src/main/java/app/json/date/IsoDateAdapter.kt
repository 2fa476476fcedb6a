/*
 * Converts Dates to and from ISO-8601 text with Iso8601Utils; each read and each write locks this
 * adapter.
 */
package app.json.date

import java.util.Date

class IsoDateAdapter : x8.l_2<Date>() {
    /**
     * Because this is false, parse uses a GMT calendar, which matches the GMT output of format.
     * Format stops at seconds, so milliseconds are lost on a round trip.
     */
    val lenient: Boolean = false

    override fun b(reader: x8.p_2): Date? {
        synchronized(this) {
            return if (reader.O() === x8.o_2.NULL) {
                reader.M<Any>()
                null
            } else {
                Iso8601Utils.parse(reader.N(), lenient)
            }
        }
    }

    override fun g(writer: x8.u_2, date: Date?) {
        synchronized(this) {
            if (date == null) {
                writer.p()
            } else {
                writer.A(Iso8601Utils.format(date))
            }
        }
    }
}
