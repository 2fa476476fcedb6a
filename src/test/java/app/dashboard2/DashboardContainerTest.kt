/*
 * Tests wire a RootDashboardInteractor with a Backstack starting on LoadingLayoutRoute, a
 * FeatureStore of State, Actor and Bootstrapper, and a ScreenController stub, then route the
 * feature's news into a DashboardEventHandler. Each test pushes events into DashboardEventHandler
 * or SocketEventHandler, built with the integer arguments seen below, and reads the back stack's
 * configurations and the feature state. The feature must exist and its news must be subscribed
 * before the bootstrapper starts, or the start's effect on the back stack would be missed.
 * RxTrampolines is given a TestScheduler that these tests never advance.
 */
package app.dashboard2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.backstack.Backstack
import app.bankaccount.routing.RegistrationWaiting
import app.bytes.ComponentFactoryProvider
import app.callback.ScreenController
import app.checks2.CheckError
import app.download.BuildParams
import app.event.Actor
import app.event.Bootstrapper
import app.event.FeatureStore
import app.event.State
import app.payload.ProfilePayload
import app.payload.StopEvent
import app.plugin.Plugin
import app.relay.ActionsRibNews
import com.bumptech.glide.c_2
import dashboard.ChecksOpened
import dashboard.DocumentOpened
import dashboard.rib.FailureEvent
import documents.analytics.storage.PromoCodeStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.TestScheduler
import k2.Customisations
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.partnerProfile
import server.signInSelfEmployed
import signing2.ActsSigning

/**
 * The dashboard container, through the first commit's interactor, feature and handlers
 * joined as RootDashboardInteractor joins them (its children's builders are not all in yet, so
 * no router follows the back stack here): its start replaces the loading layout by the dashboard,
 * socket updates change the permissions flag only when it changes, the dashboard's cards and the
 * children's results move the back stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardContainerTest {
    /**
     * The server's own account is signed in during start.
     */
    private val backend = BackendServer()
    private val clock = TestScheduler()

    @get:Rule
    val rx = RxTrampolines(clock)

    /** The chat is not started here: it counts as running, so the start does not open it. */
    private val chat = object : ScreenController {
        override fun release() = Unit
        // getSession completes at once.
        override fun getSession(str: String): Completable = Completable.complete()
        override fun isActive() = true
        override fun setListener(function1: Function1<Int, Unit>) = Unit
        override fun setName(str: String) = Unit
        override fun start() = Unit
        override fun stop() = Unit
    }

    /**
     * The profile starts with shouldReviewPermissions false, so the socket test can show both an
     * unchanged update and a change.
     */
    private val profile = partnerProfile.copy(phoneNumber = "79123456783", shouldReviewPermissions = false)

    /**
     * This list collects whatever reaches the dashboard's relay, the only relay that is observed.
     */
    private val toDashboard = ArrayList<Any>()
    private lateinit var container: RootDashboardInteractor

    @Before
    fun start() {
        val client = backend.signInSelfEmployed("79123456783", "device-4")
        // The preferences file only backs PromoCodeStorage.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("t", Context.MODE_PRIVATE)
        val repository = SelfEmployedRepository(client.createApi(SelfEmployedApi::class.java), PromoCodeStorage(prefs))
        val params = BuildParams(
            ProfilePayload(profile),
            BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() }),
        )
        val dashboardActions = ActionsRibNews.create()
        // dashboardActions goes in the third relay slot after the factory provider, and the
        // CheckError test reads the FailureEvent from it.
        Observable.wrap(dashboardActions).subscribe { toDashboard += it }
        container = RootDashboardInteractor(
            params,
            Backstack(LoadingLayoutRoute, params),
            object : ComponentFactoryProvider {
                // Any call to acquire throws, so a test that needed a child component would fail
                // here.
                override fun <T> acquire(owner: Any): T = error("not used here")
            },
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            dashboardActions,
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            ActionsRibNews.create(),
            ActionsRibNews.create(),
        )
        // A fresh container (no saved state): its bootstrapper starts it.
        container.feature = FeatureStore(State(profile), Actor(repository, chat), Bootstrapper(false))
        // News is subscribed before the bootstrapper starts, and each item is handled by a new
        // DashboardEventHandler with 0. The !! turns a null item into an immediate failure.
        Observable.wrap(container.feature.news).subscribe { DashboardEventHandler(container, 0).accept(it!!) }
        // Starting is what replaces the loading layout with Dashboard, as the first test checks.
        container.feature.bootstrapper.start()
    }

    @After
    fun stop() {
        // The feature is disposed before the server shuts down.
        container.feature.dispose()
        backend.shutdown()
    }

    /**
     * The getter is evaluated again on each read, so it always gives the current top of the stack.
     */
    private val top get() = container.backstack.active.configuration

    @Test
    fun theStartReplacesTheLoadingByTheDashboardAndItsCardsOpenTheirScreens() {
        // Only Dashboard remains, so the loading layout was replaced and not pushed onto.
        assertEquals(listOf<Any>(Dashboard(profile)), container.backstack.elements.map { it.configuration })

        DashboardEventHandler(container, 2).accept(ChecksOpened)
        assertEquals(Checks(profile), top)

        // Popping back to Dashboard first means DocumentsSigning is pushed directly on top of the
        // dashboard.
        container.backstack.pop()
        DashboardEventHandler(container, 2).accept(DocumentOpened("act-5"))
        assertEquals(DocumentsSigning(profile, ActsSigning("act-5")), top)
    }

    @Test
    fun aSocketUpdateChangesThePermissionsFlagOnlyWhenItDiffers() {
        // The handler is called as a function with each socket update.
        val socket = SocketEventHandler(container, 0)

        // false equals the current flag, so the profile keeps false.
        socket(SelfEmployedProfileUpdatedSocketDto(false))
        assertFalse(container.feature.state.profile.shouldReviewPermissions)

        socket(SelfEmployedProfileUpdatedSocketDto(true))
        assertTrue(container.feature.state.profile.shouldReviewPermissions)
        // The dashboard's own screens are untouched by it.
        assertEquals(Dashboard(profile), top)
    }

    @Test
    fun aPushForTheReceiptsOpensThemThroughTheFeature() {
        // StopEvent through a handler built with 1 opens Checks, the same screen as the card.
        DashboardEventHandler(container, 1).accept(StopEvent)
        assertEquals(Checks(profile), top)
    }

    @Test
    fun theChildrensResultsGoBackAndAFailureReachesTheDashboard() {
        DashboardEventHandler(container, 2).accept(ChecksOpened)
        val failure = RuntimeException("receipts failed")
        // The error pops Checks, and exactly one FailureEvent carrying the same cause reaches the
        // dashboard's relay.
        DashboardEventHandler(container, 5).accept(CheckError(failure))
        assertEquals(Dashboard(profile), top)
        assertSame(failure, (toDashboard.single() as FailureEvent).cause)

        // A re-registration sent from the profile: back to the dashboard, then the waiting screen.
        container.backstack.push(Profile(profile, false))
        // After RegistrationWaiting, Profile is gone and the stack ends with Dashboard followed by
        // the waiting screen.
        DashboardEventHandler(container, 3).accept(RegistrationWaiting)
        assertEquals(
            listOf<Any>(
                Dashboard(profile),
                PermissionsUpdating(
                    R.string.unregistration_updating_waiting_screen_title_waiting_for_registration_in_fns,
                    R.string.unregistration_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                    false,
                ),
            ),
            container.backstack.elements.map { it.configuration },
        )
    }
}
