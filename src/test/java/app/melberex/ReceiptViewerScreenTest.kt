package app.melberex

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.download.BuildParams
import app.flags2.ServiceItem
import app.relay.ActionsRibNews
import app.scope.Key
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.signInBySms
import server.signInSelfEmployed
import app.sso.api.SsoApi
import org.junit.Rule
import rx.RxTrampolines
import ui.ScreenHost

/**
 * The receipt viewer as its builder makes it, on the app's profile component (its API
 * client signed in), against the backend stand-in: the receipt a link names is shown (number,
 * status, service rows), a reload the root asks for is reported as started and ended, and the
 * cancel button asks the root to cancel that receipt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ReceiptViewerScreenTest {

    private val backend = BackendServer()


    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun theReceiptIsShownAndItsCancelGoesToTheRoot() {
        val phone = "79123456787"
        val client = backend.signInSelfEmployed(phone, "device-7")
        val repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink
        val receipt = repository.getFullCheck(link).blockingFirst()

        // The app's own profile component, its SSO service holding the tokens of a sign-in by SMS.
        profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val sso = client.createApi(SsoApi::class.java)
        val tokens = sso.signInBySms(backend, phone, "device-7")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)

        val toRoot = ActionsRibNews()
        val fromRoot = ActionsRibNews()
        val news = ArrayList<Any>()
        Observable.wrap(toRoot).subscribe { news.add(it) }
        val activity = ScreenHost.of(profile) { components, context ->
            MelbeRexBuilder(components, toRoot, fromRoot).build(BuildParams(EncryptedReceiptState(link), context))
        }.setup().get()

        assertTrue(activity.findViewById<View>(R.id.topLayout).isShown)
        assertEquals(receipt.receiptId, activity.findViewById<TextView>(R.id.receiptId).text.toString())
        assertEquals(activity.getString(R.string.check_common_status_active), activity.findViewById<TextView>(R.id.receiptItHint).text.toString())
        val rows = activity.findViewById<LinearLayout>(R.id.serviceitems)
        assertEquals(1, rows.childCount)
        assertEquals("Уборка", rows.getChildAt(0).findViewById<TextView>(R.id.serviceText).text.toString())
        assertFalse(news.any { it is ReceiptIdState })

        // The root asks for the receipt again: the viewer tells it a load started, then ended.
        news.clear()
        fromRoot.accept(FeatureSubmitEvent)
        assertEquals(listOf<Any>(ScannerState, FinisherState), news)

        activity.findViewById<View>(R.id.cancelClicker).performClick()

        assertEquals(receipt.receiptId, news.filterIsInstance<ReceiptIdState>().single().receiptId)
    }

    private companion object {
        lateinit var link: String
        lateinit var profile: ProfileComponent
    }
}
