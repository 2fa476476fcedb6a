/*
 * Runs the bank requisites screen inside a minimal host activity that builds it through
 * ScreenComponentSupplier with selector 2. It checks what the screen shows and the messages it
 * sends its parent over the toRoot relay. Each test first signs a self-employed account in on a
 * local BackendServer, optionally seeding bank details, then acquires the app's profile component
 * and stores fresh tokens in it so the screen's requests are authorised. News is collected from
 * toRoot before setup so the first message is not missed, and fromRoot carries the parent's reload
 * signal.
 */
package app.requisites

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode
import app.scope.Key
import app.sso.api.SsoApi
import base.BaseActivity
import documents.injection.ScreenComponentSupplier
import io.reactivex.Observable
import k2.Customisations
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.signInBySms
import server.signInSelfEmployed

/**
 * The bank requisites screen as the requisites root's screen supplier (mode 2) builds it,
 * on the app's profile component, against the backend stand-in: the saved account is loaded and
 * shown (the number in its groups), the root hears the load start and end, the edit button hands
 * the details to the root, and the root's reload after an edit loads them again; without a saved
 * account the root hears the failure and nothing is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class RequisitesScreenTest {

    /**
     * Robolectric builds this activity with no arguments, so it reads the component provider from
     * the companion; signIn must run before the activity is built.
     */
    class RequisitesActivity : BaseActivity() {
        /**
         * toRoot carries the screen's news out to the parent, and fromRoot carries the parent's
         * actions in.
         */
        val toRoot = ActionsRibNews()
        val fromRoot = ActionsRibNews()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Blanc)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }

        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            // The screen is built with no plugins and a fresh Customisations, and there is no
            // saved state on first creation.
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
            )
            // Selector 2 makes the supplier return the requisites builder; the cast fails if any
            // other builder comes back.
            val builder = ScreenComponentSupplier(components, toRoot, fromRoot, 2).get() as RequisitesBuilder
            return builder.build(BuildParams(ParcelableMarker(), buildContext))
        }
    }

    private val backend = BackendServer()

    @After
    fun stop() {
        backend.shutdown()
    }

    private fun signIn(phone: String, account: server.Account.() -> Unit = {}) {
        val client = backend.signInSelfEmployed(phone, "device-53")
        // The receiver block edits the server-side account, so any bank details exist before the
        // screen loads.
        backend.state.accountByPhone(phone)!!.account()
        components = GoogleApp.mobileApp.appComponent.getProfileScope()
        val profile = (components as app.di3.ScopedInstance).acquireWith(Key()) as ProfileComponent
        // A second SMS sign-in issues tokens that are written into the profile's JWT repository,
        // so the screen's client calls go out as this user.
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-53")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    @Test
    fun theSavedAccountIsShownAndItsEditGoesToTheRoot() {
        signIn("79123456856") {
            bankBic = "044525225"
            bankAccountNumber = "40817810000000000002"
        }
        val controller = Robolectric.buildActivity(RequisitesActivity::class.java)
        val news = ArrayList<Any>()
        // Subscribing before setup() catches RefreshRequired, which the test expects as the very
        // first message of the load.
        Observable.wrap(controller.get().toRoot).subscribe { news.add(it) }
        val activity = controller.setup().get()

        waitFor { news.any { it is LoadedState } }
        assertTrue(news.first() is RefreshRequired)
        waitFor { activity.findViewById<View>(R.id.editBankRequisitesButton).isShown }
        assertEquals("ПАО Сбербанк", activity.findViewById<TextView>(R.id.bankName).text.toString())
        assertEquals("044525225", activity.findViewById<TextView>(R.id.bank_bic).text.toString())
        // The 20-digit account number is shown grouped as 3, 2, 3, 1 and 11 digits.
        assertEquals("408 17 810 0 00000000002", activity.findViewById<TextView>(R.id.accountNumber).text.toString())

        news.clear()
        activity.findViewById<View>(R.id.editBankRequisitesButton).performClick()
        waitFor { news.isNotEmpty() }
        // A tap on edit sends exactly one BankDetails with the raw, ungrouped number.
        val details = news.single() as BankDetails
        assertEquals(listOf("ПАО Сбербанк", "044525225", "40817810000000000002"), listOf(details.bankName, details.bic, details.account))

        // The root asks for the requisites again after an edit was saved.
        news.clear()
        // FeatureReady from the root starts a new load, which again opens with RefreshRequired.
        activity.fromRoot.accept(FeatureReady)
        waitFor { news.any { it is LoadedState } }
        assertTrue(news.first() is RefreshRequired)
    }

    @Test
    fun withoutASavedAccountTheRootHearsTheFailure() {
        signIn("79123456857")
        val controller = Robolectric.buildActivity(RequisitesActivity::class.java)
        val news = ArrayList<Any>()
        Observable.wrap(controller.get().toRoot).subscribe { news.add(it) }
        val activity = controller.setup().get()

        // Without bank details the load ends in ErrorState, no LoadedState is sent and the edit
        // button stays hidden.
        waitFor { news.any { it is ErrorState } }
        assertTrue(news.none { it is LoadedState })
        assertTrue(!activity.findViewById<View>(R.id.editBankRequisitesButton).isShown)
    }

    private companion object {
        /**
         * Set by signIn and read in createRib; it lives in the companion so the activity
         * Robolectric creates can reach it.
         */
        lateinit var components: ComponentFactoryProvider
    }
}
