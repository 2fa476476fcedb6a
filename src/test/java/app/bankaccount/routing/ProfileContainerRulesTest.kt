/*
 * Drives ProfileRootNode directly through its input consumers and, after each step, checks two
 * things: the configuration on top of its back stack and what it sent on the three relays the test
 * subscribes to. The stack starts at ProfileRoute for one profile. Menu rows push a section, and
 * section results pop back to ProfileRoute. Dashboard selections either push a route or are
 * forwarded to the signing or settings relay, depending on what is showing.
 */
package app.bankaccount.routing

import android.app.Application
import app.backstack.Backstack
import app.download.BuildParams
import app.model4.DefaultModel
import app.model4.ErrorEvent
import app.navigation.ThemeDefault
import app.payload.CancelEvent
import app.payload.ErrorPayload
import app.payload.PayloadA
import app.payload.PayloadB
import app.plugin.Plugin
import app.relay.ActionsRibNews
import com.bumptech.glide.c_2
import io.reactivex.Observable
import k2.Customisations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.PanelA
import profile.PanelB
import profile.PanelC
import profile.PanelD
import profile.PanelE
import profile.flow.ProfileNews
import rib.build.ActivationMode
import rib.build.BuildContext
import server.partnerProfile
import signing2.ActsSigning
import signing2.DocumentProfile

/**
 * The profile container's rules, through the first commit's ProfileRootNode and the
 * consumers it binds to its children's streams: which section each menu row opens, what a document
 * or the profile chosen on the dashboard does while a section shows, and what the children's
 * results send on to the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileContainerRulesTest {

    private val profile = partnerProfile.copy(phoneNumber = "79123456051")
    private val params = BuildParams(
        ProfilePayload(profile, false),
        BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() }),
    )
    /**
     * These lists are filled by subscriptions to the first, fifth and eighth relays passed to the
     * container; the other relays are never observed.
     */
    private val toDashboard = ArrayList<Any>()
    private val toSigning = ArrayList<Any>()
    private val toSettings = ArrayList<Any>()

    private val container = ProfileRootNode(
        params,
        Backstack(ProfileRoute(profile), params),
        ActionsRibNews.create().also { relay -> Observable.wrap(relay).subscribe { toDashboard += it } },
        ActionsRibNews.create(),
        ActionsRibNews.create(),
        ActionsRibNews.create(),
        ActionsRibNews.create().also { relay -> Observable.wrap(relay).subscribe { toSigning += it } },
        ActionsRibNews.create(),
        ActionsRibNews.create(),
        ActionsRibNews.create().also { relay -> Observable.wrap(relay).subscribe { toSettings += it } },
    )

    /**
     * This is a getter, so each read gives the top of the stack as it is at that moment.
     */
    private val shown get() = container.backStack.active.configuration

    @Test
    fun eachMenuRowOpensItsSection() {
        val menu = container.subProfileOneInd
        val opened = listOf(PanelC.INSTANCE, PanelA.INSTANCE, PanelE(), PanelD.INSTANCE, PanelB.INSTANCE).map {
            menu.accept(it)
            // Popping after each row returns the stack to ProfileRoute, so every row is tried from
            // the same start.
            shown.also { container.backStack.pop() }
        }
        assertEquals(
            listOf(RequisitesRoute(profile), WaitingRoute, SettingsRoute(profile, false), NoRoute, LegalDocsRoute),
            opened,
        )
    }

    @Test
    fun aDocumentChosenOnTheDashboardGoesToTheShownDocumentsOrOpensItsSigning() {
        val dashboard = container.subProfileListener

        // With only ProfileRoute showing, a document choice pushes its signing route and nothing
        // reaches the signing relay.
        dashboard.accept(DocumentSelected("act-7"))
        assertEquals(DocumentsSigning(profile, ActsSigning("act-7")), shown)
        assertTrue(toSigning.isEmpty())

        container.backStack.pop()
        container.subProfileOneInd.accept(PanelA.INSTANCE)
        // While WaitingRoute shows, the same kind of choice leaves the stack as it is and instead
        // sends a DocumentProfile carrying the id and the profile.
        dashboard.accept(DocumentSelected("act-8"))
        assertEquals(WaitingRoute, shown)
        val sent = toSigning.single() as DocumentProfile
        assertEquals("act-8", sent.documentId)
        assertEquals(profile, sent.profile)
    }

    @Test
    fun theProfileChosenAgainClosesWhatTheShownSettingsShow() {
        container.subProfileListener.accept(ProfileSelected(profile))
        assertEquals(SettingsRoute(profile, isOpeningFromPush = true), shown)
        assertTrue(toSettings.isEmpty())

        // With the settings already showing, a second choice sends CancelEvent to them and pushes
        // nothing, so the stack stays at ProfileRoute plus SettingsRoute.
        container.subProfileListener.accept(ProfileSelected(profile))
        assertEquals(listOf<Any>(CancelEvent), toSettings)
        assertEquals(2, container.backStack.elements.size)
    }

    @Test
    fun aProfileOpenedFromAPushOpensItsSettings() {
        container.nodeListener.accept(ProfileNews)
        assertEquals(SettingsRoute(profile, isOpeningFromPush = true), shown)
    }

    @Test
    fun theSectionsResultsGoBackOrReachTheDashboard() {
        // Each section opened below is closed by its result and pops back to ProfileRoute. Only
        // the error is forwarded to the dashboard, wrapped in ErrorOccurred with the same
        // throwable.
        container.subProfileOneInd.accept(PanelC.INSTANCE)
        container.subBankAccountOneInd.accept(ThemeDefault.Instance)
        assertEquals(ProfileRoute(profile), shown)

        container.subProfileOneInd.accept(PanelD.INSTANCE)
        val failure = RuntimeException("certificate failed")
        container.subLegalDocsOneInd.accept(ErrorEvent(failure))
        assertEquals(ProfileRoute(profile), shown)
        assertSame(failure, (toDashboard.single() as ErrorOccurred).cause)

        container.subProfileOneInd.accept(PanelB.INSTANCE)
        container.subLegalDocsOneInd.accept(DefaultModel.instance)
        assertEquals(ProfileRoute(profile), shown)
        // DefaultModel.instance sent nothing on, so the error is still the only item.
        assertEquals(1, toDashboard.size)
    }

    @Test
    fun theSettingsReportsReachTheDashboard() {
        val settings = container.subSettingsOneInd
        val failure = IllegalStateException("unbinding failed")

        settings.accept(PayloadB)
        // PayloadA sends nothing to the dashboard, which is why three inputs produce only two
        // items.
        settings.accept(PayloadA)
        settings.accept(ErrorPayload(failure))

        assertSame(RegistrationWaiting, toDashboard[0])
        assertSame(failure, (toDashboard[1] as ErrorOccurred).cause)
        assertEquals(2, toDashboard.size)
    }
}
