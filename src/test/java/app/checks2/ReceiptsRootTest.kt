package app.checks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.booking.ErrorResult
import app.booking.LoadingResult
import app.bytes.ComponentFactoryProvider
import app.dashboard.checks.CheckLinkState
import app.dashboard.checks.EnabledOption
import app.dashboard.checks.PresentOption
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.flags2.ServiceItem
import app.melberex.FeatureSubmitEvent
import app.melberex.ReceiptIdState
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.scope.Key
import app.sso.api.SsoApi
import app.util3.ConfirmationOutcome
import app.util3.ConfirmationResult
import com.bumptech.glide.c_2
import com.google.firebase.messaging.u_2
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.math.BigDecimal
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.partnerProfile
import server.signInBySms
import server.signInSelfEmployed

/**
 * The receipts root as RootCheckBuilder joins it: its interactor, the cancel feature on the
 * app's profile component, and the relays it shares with its children, against the backend
 * stand-in. The list child (app.dashboard.checks.RibListChecksBuilderFactory) is not in the build
 * yet, so no router follows the back stack here: the children's news are sent on the builder's
 * relays as the children send them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ReceiptsRootTest {

    private val backend = BackendServer()

    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    private val toDashboard = ArrayList<Any>()
    private val toList = ArrayList<Any>()
    private val toViewer = ArrayList<Any>()
    private lateinit var builder: RootCheckBuilder
    private lateinit var root: RibCheckInteractor
    private lateinit var repository: FnsChecksRepository

    private val stack get() = root.backstack.elements.map { it.configuration }

    private fun start(phone: String) {
        val client = backend.signInSelfEmployed(phone, "device-35")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        val profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-35")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
        val components = object : ComponentFactoryProvider {
            @Suppress("UNCHECKED_CAST")
            override fun <T> acquire(owner: Any): T = profile as T
        }
        val dashboardNews = ActionsRibNews.create()
        Observable.wrap(dashboardNews).subscribe { toDashboard += it!! }
        builder = RootCheckBuilder(components, EdoRibBuilder(u_2(), ActionsRibNews.create(), ActionsRibNews.create()), dashboardNews)
        Observable.wrap(builder.listCheckActionsConsumer).subscribe { toList += it!! }
        Observable.wrap(builder.melbeRexActionsConsumer).subscribe { toViewer += it!! }
        val context = BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() })
        val node = builder.build(BuildParams(ProfileParcelable(partnerProfile), context))
        root = node.plugins.filterIsInstance<RibCheckInteractor>().single()
        val lifecycle = LifecycleRegistry.createUnsafe(node as LifecycleOwner)
        lifecycle.currentState = Lifecycle.State.CREATED
        root.attach(lifecycle)
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun theRootOpensTheListAndCancelsAReceiptWithTheChosenReason() {
        start("79123456735")
        val link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink
        val receipt = repository.getFullCheck(link).blockingFirst()

        // The start replaces the waiting screen by the list of the profile's receipts.
        assertEquals(listOf<Any>(ListChecks(partnerProfile)), stack)

        // The list loaded: the cancel reasons are read from the server. A receipt opens its viewer.
        builder.listCheckNewsObservableSource.accept(PresentOption.instance)
        builder.listCheckNewsObservableSource.accept(CheckLinkState(link))
        assertEquals(listOf(ListChecks(partnerProfile), ViewCheck(link)), stack)

        // The viewer's cancel button: the reasons come up as a dialog, each with its own icon.
        builder.melbeRexNewsObservableSource.accept(ReceiptIdState(receipt.receiptId))
        val dialog = (stack.last() as CancelCheck).payload
        assertEquals(R.string.check_cancel_title, dialog.titleRes)
        assertEquals(listOf("Возврат средств", "Чек сформирован ошибочно"), dialog.actionItems.map { it.title })
        assertEquals(listOf(R.drawable.ic_refund_sm, R.drawable.ic_bill_cross_sm), dialog.actionItems.map { it.iconRes })

        // A reason chosen: the receipt is cancelled with its code, the dialog closes, the viewer
        // loads the receipt again and the list is refreshed.
        builder.cancelCheckNewsObservableSource.accept(ConfirmationOutcome(dialog.actionItems[0]))
        assertEquals(listOf(ListChecks(partnerProfile), ViewCheck(link)), stack)
        assertSame(FeatureSubmitEvent, toViewer.single())
        assertEquals(true, (toList.single() as EnabledOption).enabled)
        assertNotNull(repository.getFullCheck(link).blockingFirst().cancellationTime)
    }

    @Test
    fun aFailedReceiptCreationTakesTheWaitingScreenDownAndGoesToTheDashboard() {
        start("79123456736")
        builder.listCheckNewsObservableSource.accept(app.dashboard.checks.ErrorOption.instance)
        assertEquals(CreateCheck(null), stack.last())

        builder.createCheckNewsObservableSource.accept(LoadingResult)
        assertSame(WaitingCheckAction, stack.last())
        val failure = IOException("no network")
        builder.createCheckNewsObservableSource.accept(ErrorResult(failure))

        assertEquals(CreateCheck(null), stack.last())
        assertSame(failure, (toDashboard.single() as CheckError).cause)
    }
}
