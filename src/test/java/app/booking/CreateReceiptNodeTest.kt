package app.booking

import android.app.Application
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.createcheck.AddServiceAction
import app.createcheck.CheckBootstrapper
import app.createcheck.CheckNoAction
import app.createcheck.CreateCheckActor
import app.createcheck.CreateCheckStore
import app.createcheck.IncomeState
import app.createcheck.IncomeTypeAction
import app.createcheck.NameOrBicAction
import app.download.BuildParams
import app.news.NewsConsumer
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.transfer.PaymentRecord
import app.transfer.PaymentRemoval
import companysearch.CompanyItem
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.Calendar
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.copy.IncomeType
import rib.build.ActivationMode
import rib.build.BuildContext
import server.BackendServer
import server.signInSelfEmployed
import org.junit.Rule
import rx.RxTrampolines

/**
 * The receipt form's node: the first commit's DashboardNode with its ActionConsumer, on the
 * first commit's CreateCheckStore against the backend stand-in. The feature's news open the
 * service line editor and the company search over the form; what those screens report closes them
 * and goes into the form; the posted receipt's link goes to the receipts root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateReceiptNodeTest {
    private val backend = BackendServer()
    private lateinit var repository: FnsChecksRepository

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        repository = FnsChecksRepository(
            backend.signInSelfEmployed("79123456785", "device-6").createApi(FnsServiceApi::class.java)
        )
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun childScreensOpenOverTheFormAndTheirResultsFillItThenTheLinkGoesUp() {
        val params = BuildParams(
            Payload(null),
            BuildContext(com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() })
        )
        val backstack = Backstack(EmptyValue, params)
        val toRoot = ArrayList<Any?>()
        val node = DashboardNode(
            backstack, ActionsRibNews(), ActionsRibNews(), NewsConsumer { toRoot += it }, params,
            object : ComponentFactoryProvider {
                override fun <T> acquire(owner: Any): T = error("not used here")
            }
        )
        node.feature = CreateCheckStore(
            IncomeState(IncomeType.INDIVIDUAL, false, null, null, false, Calendar.getInstance(), emptyList(), null),
            CreateCheckActor(repository),
            CheckBootstrapper(restored = false, pendingCheck = null)
        )
        Observable.wrap(node.feature.news).subscribe { node.stateConsumer.accept(it) }

        // a new service line opens the editor, empty; what it reports closes it and fills the line
        node.feature.accept(AddServiceAction)
        val editor = backstack.active.configuration as ServiceCheck
        assertEquals(ServiceCheck(false, editor.id, "", BigDecimal.ZERO), editor)
        node.resultConsumer.accept(PaymentRecord(editor.id, "Уборка", BigDecimal("1500")))
        assertSame(EmptyValue, backstack.active.configuration)
        assertEquals("Уборка", node.feature.state.services.single().name)

        // a second line that the editor removes
        node.feature.accept(AddServiceAction)
        val second = (backstack.active.configuration as ServiceCheck).id
        node.resultConsumer.accept(PaymentRecord(second, "Доставка", BigDecimal("300")))
        node.feature.accept(AddServiceAction)
        node.resultConsumer.accept(PaymentRemoval(second))
        assertEquals(1, node.feature.state.services.size)

        // a company is looked up by name and the pick fills the client
        node.feature.accept(IncomeTypeAction(IncomeType.LEGAL))
        node.feature.accept(NameOrBicAction("Ромашка"))
        assertEquals("Ромашка", (backstack.active.configuration as CompanySearch).nameOrInn)
        node.actionConsumer.accept(CompanyItem("ООО Ромашка", "7707083893"))
        assertSame(EmptyValue, backstack.active.configuration)
        assertEquals("ООО Ромашка", node.feature.state.nameClient)
        assertEquals("7707083893", node.feature.state.innClient)

        node.feature.accept(CheckNoAction)
        assertTrue(toRoot.first() === LoadingResult)
        val link = (toRoot.last() as LinkResult).encryptedLink
        val receipt = repository.getFullCheck(link).blockingFirst()
        assertEquals("7707083893", receipt.clientInn)
        assertEquals(0, BigDecimal("1500").compareTo(receipt.amount))
    }
}
