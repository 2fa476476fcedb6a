package app.settings.rootsettings

import actions.ActionItem
import android.app.Application
import server.partnerProfile
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed
import looper.waitFor

/**
 * The settings root's feature (RootSettingsFeature over RootSettingsActor) against
 * the backend stand-in: it loads the unregistration reasons, unregisters with the code of the reason
 * picked by its text, and unbinds the account from the tax service; a refused unregistration is news.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootSettingsFeatureTest {
    private val backend = BackendServer()
    private val phone = "79123456782"
    private lateinit var feature: RootSettingsFeature
    private val news = mutableListOf<Any>()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-54")
        backend.state.accountByPhone(phone)!!.apply { status = "Registered"; permissionsBound = true }
        feature = RootSettingsFeature(
            RootSettingsState(isButtonEnabled = true, isRequestProgress = false, unRegistrationReasonsListModel = null),
            RootSettingsActor(partnerProfile, client.selfEmployedRepository(), FnsChecksRepository(client.createApi(FnsServiceApi::class.java))),
            RootSettingsBootstrapper(isGuest = false, withCancelReasons = false),
        )
        Observable.wrap(feature.news).subscribe { news.add(it) }
        // As the settings root's node does once its bindings are in place.
        feature.bootstrapper.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun thePickedReasonUnregistersTheAccount() {
        waitFor { feature.state.unRegistrationReasonsListModel != null }
        val reasons = feature.state.unRegistrationReasonsListModel!!.cancelReasons
        val other = reasons.single { it.code == "MoveToAnotherRegime" }

        feature.accept(ItemSelectedEvent(ActionItem(other.description)))
        waitFor { ResetResult in news }

        assertEquals(listOf(CancelResult, ResetResult), news)
        val account = backend.state.accountByPhone(phone)!!
        assertEquals("Unregistered", account.status)
        assertEquals("MoveToAnotherRegime", account.unregisterReason)

        // Once unregistered, a second request is refused and reported as news.
        news.clear()
        feature.accept(ItemSelectedEvent(ActionItem(other.description)))
        waitFor { news.any { it is ErrorResultTwo } }
    }

    @Test
    fun submittingUnbindsTheAccountFromTheTaxService() {
        waitFor { feature.state.unRegistrationReasonsListModel != null }
        assertTrue(backend.state.accountByPhone(phone)!!.permissionsBound)

        feature.accept(SubmitWish)
        waitFor { EmptyResult in news }

        assertEquals(listOf(NoneResult, EmptyResult), news)
        assertFalse(backend.state.accountByPhone(phone)!!.permissionsBound)
    }
}
