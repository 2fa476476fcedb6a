package regionsearch

import banking.MunicipalityInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import regioninput.RegionElement
import regioninput.RegionNotFoundItem

/**
 * The region search sheet's rules: a text shorter than three letters finds nothing (not even the
 * "not found" row); a longer one matches regions by part of their name in any case, in the list's
 * order; no match gives the "not found" row alone.
 */
class RegionSearchSourceTest {

    private val source = RegionSearchSource(
        listOf(
            MunicipalityInfo("Москва", "45000000"),
            MunicipalityInfo("Санкт-Петербург", "40000000"),
            MunicipalityInfo("Московская область", "46000000"),
        ),
    )

    private fun rows(text: String) = source.find(text).blockingFirst().items

    @Test
    fun aTextShorterThanThreeLettersFindsNothing() {
        assertEquals(emptyList<Any>(), rows("мо"))
    }

    @Test
    fun regionsAreMatchedByPartOfTheirNameInAnyCase() {
        assertEquals(
            listOf(RegionElement("Москва", "45000000"), RegionElement("Московская область", "46000000")),
            rows("МОСК"),
        )
    }

    @Test
    fun noMatchGivesTheNotFoundRowAlone() {
        assertEquals(listOf(RegionNotFoundItem), rows("Казань"))
    }
}
