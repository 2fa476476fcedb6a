package app.edo.signing

import android.app.Application
import app.acts.Payload
import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.filters.FiltersPayload
import app.parcel.CustomerFilter
import app.parcel.DateFilter
import app.parcel.FiltersModel
import app.signing.ActSigning
import app.signing3.DocumentModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.throughParcel

/**
 * The signing root's back stack is saved with the activity: the acts list comes back with
 * its title and its acts in their order (an act that was null stays null in its place), the
 * signing confirmation with the strategy it signs by.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigningRoutesParcelTest {

    private fun act(id: String) = DocumentModel(
        id, "2026-12-01T10:00:00Z", "Акт № $id", DocumentType.ACT, DocumentStatus.WAITING_FOR_SIGNATURE, "ООО Ромашка",
    )

    @Test
    fun actsListComesBackWithItsActsInOrder() {
        val route = ActsListRoute(Payload("Акты на подпись", listOf(act("17"), null, act("18"))))

        assertEquals(route, throughParcel(route))
    }

    @Test
    fun signingConfirmationComesBackWithItsStrategy() {
        val route = SigningConfirmation(ActSigning("doc-7"))

        assertEquals(route, throughParcel(route))
    }

    @Test
    fun archiveFiltersComeBackWithTheirMonthAndPartner() {
        val payload = FiltersPayload(
            FiltersModel(dateFilter = DateFilter("2026", "11", "Ноябрь 2026"), customerFilter = CustomerFilter("7701", "ООО Ромашка")),
        )

        assertEquals(payload, throughParcel(payload))
    }
}
