/*
 * Builds a NotificationActionRouter over a NotificationSender and eight handlers. It checks that
 * push click actions, looked up with create(action, extras), and deep links, looked up with
 * resolve(uri), give a route whose source is the expected route, or null when nothing matches.
 * Each test only reads from the router, so they share no state besides it.
 */
package app.root2

import android.app.Application
import app.notification.handlers.BridatecActionHandler
import app.notification.handlers.NotificationActionRouter
import app.notification.handlers.PredefinedActionHandler
import app.notification.handlers.VskUriHandler
import app.root.OpenDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.FnsStatusRoute
import route.VskRoute
import wiring.NotificationSender

/**
 * The root's intent handler, with the handlers in the order the root interactor
 * lists them, turns push click actions and deep links into the routes to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRoutesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The handlers are passed in this order and the PredefinedActionHandler numbers as they stand.
     * Reordering the list changes what the router is being tested with.
     */
    private val intentHandler = NotificationActionRouter(
        NotificationSender(app),
        listOf(
            PredefinedActionHandler(3),
            PredefinedActionHandler(4),
            BridatecActionHandler(),
            PredefinedActionHandler(2),
            PredefinedActionHandler(5),
            PredefinedActionHandler(1),
            PredefinedActionHandler(0),
            VskUriHandler(),
        ),
    )

    @Test
    fun signReminderOpensItsDocumentOnlyWhenThePushNamesOne() {
        // The first call must find a route, hence the !!; the same action without a DocumentId
        // extra gives null.
        val route = intentHandler.create("SelfEmployedDocumentSignReminder", mapOf("DocumentId" to "doc-7"))!!
        assertEquals("doc-7", (route.source as OpenDocument).documentId)
        assertNull(intentHandler.create("SelfEmployedDocumentSignReminder", emptyMap()))
    }

    @Test
    fun permissionAndUnregistrationPushesBothOpenTheTaxServiceStatus() {
        // Two different actions lead to the same FnsStatusRoute object, so identity is asserted
        // rather than equality.
        assertSame(FnsStatusRoute, intentHandler.create("FnsPermissionUpdateNotifications", emptyMap())!!.source)
        assertSame(FnsStatusRoute, intentHandler.create("FnsUnregistrationNotifications", emptyMap())!!.source)
    }

    @Test
    fun partnerLinkMatchesOnlyExactly() {
        // The link must equal the route's URI: an extra path segment gives null instead of a
        // prefix match.
        assertSame(VskRoute, intentHandler.resolve("exampleapp2://vsk")!!.source)
        assertNull(intentHandler.resolve("exampleapp2://vsk/offer"))
    }
}
