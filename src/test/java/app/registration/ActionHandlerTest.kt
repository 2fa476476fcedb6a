/*
 * Drives the phone-submit path of the registration action handler from start to finish against a
 * local BackendServer. Submitting a phone yields an OTP-sent effect and a confirm request. The
 * code the server recorded for that phone is then verified through the same ProfileRepository,
 * which must leave a signed-in session behind. Rx main-thread work is moved onto the calling
 * thread, so the handler's stream can be collected with blockingGet.
 */
package app.registration

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.selfemployed.ProfileRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import documents.analytics.storage.PromoCodeStorage
import javax.inject.Provider
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppSso
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionHandlerTest {
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()
    private val app = AppSso(backend, context)

    /**
     * The repository shares AppSso's service and client, so tokens stored during verification are
     * visible later through app.service and app.tokenStore.
     */
    private val repository = ProfileRepository(
        app.service,
        SelfEmployedRepository(
            app.client.createApi(SelfEmployedApi::class.java),
            PromoCodeStorage(context.getSharedPreferences("PROMO", Context.MODE_PRIVATE)),
        ),
        context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
        Provider { "device-1" },
        "h",
        app.dorsalin,
    )

    @Before
    fun mainOnTestThread() {
        // Both the init handler and the runtime handler are replaced, so observeOn(main) runs
        // inline on the test thread and blockingGet below returns without a looper.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        // Restores the default scheduler handlers so that later tests in the same process do not
        // inherit the trampoline.
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    @Test
    fun theSubmittedPhoneGetsACodeThatSignsTheUserIn() {
        val handler = ActionHandler(repository, AnalyticsTracker(context, null, null))

        // The handler returns a stream of effects; toList collects all of them in order, which is
        // why the indices below are fixed.
        val effects = handler(State("+79001234567", null), SubmitPhoneAction("+79001234567"))
            .toList().blockingGet()

        assertSame(OtpSentEffect, effects[0])
        val sent = effects[1] as ConfirmRequestedEffect
        assertEquals("+79001234567", sent.phone)
        assertTrue(sent.timeoutMillis > 0)

        // The code is read from the server's SMS log under the phone without its plus sign, and
        // the confirm token comes from the effect above.
        val profile = repository.verifyCode(sent.confirmToken, backend.lastSmsCode("79001234567")!!).blockingFirst()

        // Sign-in is proven by the stored JWT's subject matching the verified profile's id.
        assertEquals(profile.id, app.service.getJwt()!!.sub)
        assertNotNull(app.tokenStore.logoutToken)
        assertNotNull(repository.fetchProfile().userId)
    }
}
