/*
 * Runs FnsChecksRepository against a BackendServer. start signs a self-employed user in and builds
 * the repository on that client's FnsServiceApi, and stop shuts the server down. The one test
 * carries a single receipt through every stage, and each step reads what the step before it left
 * at the server, so the order of the steps matters. Cancelling goes through repository.api and
 * repository.mapper directly.
 */
package fns

import android.app.Application
import app.flags2.ServiceItem
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.dashboard.ribs.repository.dto.PutCancelCheckRequestDto
import server.BackendServer
import server.signInSelfEmployed

/**
 * The receipts repository over the FNS service API against the backend stand-in. A
 * registered self-employed user issues a receipt, finds it in the list, opens it, cancels it with
 * a reason from the server's list, and reads the notification the receipt brought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FnsChecksRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a server of its own.
     */
    private val backend = BackendServer()
    private val phone = "79123456780"
    private val clientId = "device-1"

    private lateinit var repository: FnsChecksRepository

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, clientId)
        // Every repository request goes through the API made by this signed-in client.
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun receiptIsIssuedListedShownCancelledAndItsNotificationRead() {
        // The two services, 1500 and 500, come back from the list as one receipt with amount 2000.
        // Only the encrypted link is kept, as the key for the later lookups.
        val link = repository.createCheck(
            "Individual", "Иван", null, null,
            listOf(ServiceItem("Уборка", BigDecimal("1500")), ServiceItem("Мойка окон", BigDecimal("500")))
        ).blockingFirst().encryptedLink

        // This filter includes Individual, the kind the receipt was issued as, so the receipt is
        // listed; the query with only Legal lists nothing.
        val page = repository.loadChecksOut("Legal, ForeignAgency, Individual", "", "", "").blockingFirst()
        assertEquals(1, page.checks.size)
        assertEquals(link, page.checks[0].encryptedReceiptLink)
        // compareTo ignores scale, whereas BigDecimal.equals would fail 2000 against 2000.00.
        assertEquals(0, BigDecimal("2000").compareTo(page.checks[0].amount))
        // An empty token means no further page follows.
        assertEquals("", page.continuationToken)
        assertTrue(repository.loadChecksOut("Legal", "", "", "").blockingFirst().checks.isEmpty())

        val check = repository.getFullCheck(link).blockingFirst()
        assertTrue(check.active)
        // The services come back in the order they were issued.
        assertEquals(listOf("Уборка", "Мойка окон"), check.services.map { it.name })

        val reasons = repository.api.getCancelReasons().map(repository.mapper).blockingFirst().cancelReasons
        // first throws if the server offers no REFUND reason.
        val refund = reasons.first { it.code == "REFUND" }
        // The cancel takes the receipt id from the full check, not the link.
        repository.api.cancelCheck(PutCancelCheckRequestDto(check.receiptId, refund.code)).blockingAwait()
        val cancelled = repository.getFullCheck(link).blockingFirst()
        assertFalse(cancelled.active)
        assertTrue(cancelled.cancellationTime != null)

        // single() fails unless there is exactly one notification, the one the receipt brought.
        val notification = repository.getListNotifications().blockingFirst().notifications.single()
        assertTrue(notification.isUnread)
        repository.readNotification(notification.id).blockingAwait()
        assertFalse(repository.getListNotifications().blockingFirst().notifications.single().isUnread)
    }
}
