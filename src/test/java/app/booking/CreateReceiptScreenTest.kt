package app.booking

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bottomsheet.BottomSheetPresenter
import ui.resolver.Resolver
import android.widget.LinearLayout
import android.widget.TextView
import app.download.BuildParams
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode
import app.scope.Key
import app.sso.api.SsoApi
import base.BaseActivity
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.signInBySms
import server.signInSelfEmployed

/**
 * Job 39, the receipt form as its builder makes it, on the app's profile component (signed in),
 * against the backend stand-in: for a person's receipt, a service line is added through the line
 * editor that opens over the form, and the receipt is issued; the form tells the receipts root that
 * it is posting and then the new receipt's link, and the receipt is listed by the tax service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CreateReceiptScreenTest {

    class FormActivity : BaseActivity() {
        val toRoot = ActionsRibNews()

        /** The screen, as the root activity's: the sheets (the line editor) show over it. */
        lateinit var screen: CoordinatorLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Blanc)
            screen = CoordinatorLayout(this)
            super.onCreate(savedInstanceState)
            setContentView(screen)
        }

        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
                resolver = Resolver.of(BottomSheetPresenter(this, savedInstanceState, screen) { onBackPressedDispatcher.onBackPressed() }),
            )
            return CreateCheckBuilder(GoogleApp.mobileApp.appComponent.getProfileScope(), toRoot)
                .build(BuildParams(Payload(null), buildContext))
        }
    }

    private val backend = BackendServer()

    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun aReceiptWithAServiceLineIsPostedAndListed() {
        val phone = "79123456788"
        val client = backend.signInSelfEmployed(phone, "device-8")
        val repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        val profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-8")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)

        val controller = Robolectric.buildActivity(FormActivity::class.java)
        val news = ArrayList<Any>()
        Observable.wrap(controller.get().toRoot).subscribe { news.add(it) }
        val activity = controller.setup().get()

        val submit = activity.findViewById<View>(R.id.creatingCheckButton)
        // a person's receipt: no client name or INN to enter
        assertFalse(activity.findViewById<View>(R.id.bankLayout).isShown)
        assertFalse(submit.isEnabled) // no service yet

        // the line editor opens over the form; the line it adds is listed on the form
        activity.findViewById<View>(R.id.serviceAddClicker).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.nameEditText).setText("Уборка")
        activity.findViewById<EditText>(R.id.amountEditText).setText("1500")
        activity.findViewById<View>(R.id.addServiceCheckButton).performClick()
        ShadowLooper.idleMainLooper()
        val rows = activity.findViewById<LinearLayout>(R.id.serviceitems)
        assertEquals(1, rows.childCount)
        assertEquals("Уборка", rows.getChildAt(0).findViewById<TextView>(R.id.serviceText).text.toString())
        assertTrue(submit.isEnabled)

        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(LoadingResult, news.first())
        val link = (news.last() as LinkResult).encryptedLink

        val listed = repository.loadChecksOut("Individual", "2000-01-01T00:00:00Z", "2099-01-01T00:00:00Z", "").blockingFirst()
        val receipt = repository.getFullCheck(link).blockingFirst()
        assertEquals(listOf(link), listed.checks.map { it.encryptedReceiptLink })
        assertEquals(0, BigDecimal("1500").compareTo(receipt.amount))
    }
}
