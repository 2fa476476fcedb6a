package regionsearch

import banking.MunicipalityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import regioninput.RegionElement
import regioninput.RegionNotFoundItem

/**
 * The region search runs over the regions the region input loaded: a query of three or more
 * characters finds the regions whose names contain it (any case, in list order); nothing found shows
 * the "no region" row, while a shorter query shows no rows at all.
 */
class RegionSearchSourceTest {
    private val source = RegionSearchSource(
        listOf(
            MunicipalityInfo("Москва", "45000000"),
            MunicipalityInfo("Московская область", "46000000"),
            MunicipalityInfo("Тверская область", "28000000"),
        )
    )

    @Test
    fun findsRegionsContainingTheQuery() {
        assertEquals(
            listOf(RegionElement("Москва", "45000000"), RegionElement("Московская область", "46000000")),
            source.find("мОс").blockingFirst().items
        )
        assertEquals(listOf(RegionElement("Тверская область", "28000000")), source.find("верск").blockingFirst().items)
    }

    @Test
    fun shortQueryShowsNothingAndNoMatchShowsTheNotFoundRow() {
        assertTrue(source.find("Мо").blockingFirst().items.isEmpty())
        assertEquals(listOf(RegionNotFoundItem), source.find("Казань").blockingFirst().items)
        // The search has no further pages.
        assertTrue(source.request("Мос", "2").toList().blockingGet().isEmpty())
    }
}
