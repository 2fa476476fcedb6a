package app.tax.state

import app.chat.util.formatMonth
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The taxes screen's month labels as TaxStateMapper asks for them. Its last formatMonth
 * argument is the default-argument mask: 1 (the calendar left to its default, now) names the
 * current month, 5 (the offset left to its default too) the month before, across the new year.
 */
class TaxMonthLabelsTest {

    private fun day(year: Int, month: Int) = GregorianCalendar(year, month, 15)

    @Test
    fun mask1NamesTheCurrentMonthAndMask5TheOneBefore() {
        val march = day(2026, Calendar.MARCH)
        assertEquals("март", formatMonth(march, "ru", 0, 1))
        assertEquals("февраль", formatMonth(march, "ru", 0, 5))
        assertEquals("декабрь", formatMonth(day(2026, Calendar.JANUARY), "ru", 0, 5))
    }
}
