/*
 * Feeds effects and actions into FilterStateReducer, starting from a default FiltersModel with
 * both visibility flags false, and reads the resulting model and flags. The reducer is called as a
 * function on the state and the action. The parcel test uses the shared throughParcel helper to
 * write and read the model back.
 */
package app.filters2

import android.app.Application
import app.parcel.CustomerFilter
import app.parcel.DateFilter
import app.parcel.DefaultDocumentFilter
import app.parcel.FiltersModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.throughParcel

/**
 * The archive's filters through the first commit's FilterStateReducer: choosing a month
 * or a customer shows the action buttons, clearing puts all three filters back to their
 * defaults, and the model survives a parcel round trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterRulesTest {

    private val reducer = FilterStateReducer()
    private val start = FilterState(FiltersModel(), false, false)

    @Test
    fun choosingAMonthShowsTheButtons() {
        val march = DateFilter(year = "2024", month = "3", name = "March 2024")
        // A concrete year and month count as a choice, unlike the empty DateFilter() in the next
        // test.
        val state = reducer(start, DateFilterEffect(march))
        assertEquals(march, state.filtersModel.dateFilter)
        assertTrue(state.filterActionsButtonsAreVisible)
        // Choosing a filter turns on the normal visibility flag but leaves the InInit flag false.
        assertFalse(state.filterActionsButtonsAreVisibleInInit)
    }

    @Test
    fun allDatesOrAllCustomersKeepTheButtonsHidden() {
        // Each empty filter is the "all" choice, so none of the three effects makes the buttons
        // visible.
        assertFalse(reducer(start, DateFilterEffect(DateFilter())).filterActionsButtonsAreVisible)
        assertFalse(reducer(start, CustomerFilterEffect(CustomerFilter())).filterActionsButtonsAreVisible)
        assertFalse(reducer(start, DocumentFilterEffect(DefaultDocumentFilter())).filterActionsButtonsAreVisible)
    }

    @Test
    fun clearingPutsTheDefaultsBack() {
        val chosen = reducer(start, CustomerFilterEffect(CustomerFilter("42", "Acme")))
        assertTrue(chosen.filterActionsButtonsAreVisible)
        // Clearing is an action object with no payload, applied to the state in which a customer
        // was chosen.
        val cleared = reducer(chosen, ClearResultsAction)
        // All three filters return to the values of a freshly built FiltersModel, not only the
        // customer that was set.
        assertEquals(FiltersModel(), cleared.filtersModel)
        assertFalse(cleared.filterActionsButtonsAreVisible)
    }

    @Test
    fun theModelSurvivesAParcel() {
        val model = FiltersModel(
            DefaultDocumentFilter(),
            DateFilter("2023", "12", "December 2023"),
            CustomerFilter("7", "Acme"),
        )
        // The copy read back from the parcel must equal the original, including the chosen date
        // and customer.
        assertEquals(model, throughParcel(model))
    }
}
