/*
 * Checks the dashboard container's delayed permission update. A FeatureStore built from State,
 * Actor and Bootstrapper over a SelfEmployedRepository is sent an OpenEvent. A TestScheduler,
 * installed through RxTrampolines, moves time by hand, so the server's permissions can be read
 * just before and at the five-second mark. Setup signs in at a local BackendServer and first
 * unbinds the permissions through the tax service API, so a bound result can only come from the
 * store's update.
 */
package app.event

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callback.ScreenController
import documents.analytics.storage.PromoCodeStorage
import fns.FnsServiceApi
import io.reactivex.Completable
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.signInSelfEmployed
import server.partnerProfile
import org.junit.Rule
import rx.RxTrampolines

/**
 * The dashboard container, through the first commit's FeatureStore and Actor against the
 * backend stand-in: an OpenEvent (sent after a profile update) asks the service to update the
 * permissions five seconds later, not before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardPermissionsPollTest {
    private val backend = BackendServer()
    /**
     * Virtual clock: work scheduled on it runs only when advanceTimeBy moves it forward.
     */
    private val clock = TestScheduler()
    private lateinit var api: SelfEmployedApi

    /** The chat is not touched by an OpenEvent. */
    private val chat = object : ScreenController {
        override fun release() = Unit
        override fun getSession(str: String): Completable = Completable.complete()
        override fun isActive() = true
        override fun setListener(function1: Function1<Int, Unit>) = Unit
        override fun setName(str: String) = Unit
        override fun start() = Unit
        override fun stop() = Unit
    }

    /**
     * shouldReviewPermissions is set, and the phone is the same one that signs in below.
     */
    private val profile = partnerProfile.copy(
        phoneNumber = "79123456782", isPartnerCodeProvided = false, partnerId = "", isRegisteredIndependently = true,
        usesPassportInsteadOfId = false, shouldReviewPermissions = true
    )

    /**
     * The rule is given clock, so the store's timed work waits on advanceTimeBy and not on real
     * time.
     */
    @get:Rule
    val rx = RxTrampolines(clock)

    @Before
    fun start() {
        val client = backend.signInSelfEmployed("79123456782", "device-3")
        api = client.createApi(SelfEmployedApi::class.java)
        // The tax service withdraws the permissions, so the profile asks for their review.
        client.createApi(FnsServiceApi::class.java).unbindPermissions().blockingAwait()
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun openingUpdatesThePermissionsFiveSecondsLater() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("t", Context.MODE_PRIVATE)
        val repository = SelfEmployedRepository(api, PromoCodeStorage(prefs))
        // The store is built after the permissions were unbound, so isBound starts out false at
        // the server.
        val store = FeatureStore(State(profile), Actor(repository, chat), Bootstrapper(true))

        store.accept(OpenEvent.INSTANCE)
        // Four seconds in, the update must not have reached the server yet.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        assertFalse(api.getPermissions().blockingFirst().value.isBound)

        // One more second makes five, and now the server reports the permissions bound.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(api.getPermissions().blockingFirst().value.isBound)
    }
}
