package app.navigation

import androidx.lifecycle.Lifecycle
import app.backstack.Backstack
import app.download.BuildParams
import app.model.ChildNode
import app.model2.CodewordAuth
import app.model2.PinAuth
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.requisites.BankDetails
import app.requisites.FeatureReady
import app.scope.Key
import app.sso.api.SsoApi
import app.view.BankAccount
import app.view.ErrorMessage
import io.reactivex.Observable
import k2.Customisations
import loading.state.LoadingFailed
import looper.waitFor
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto
import server.BackendServer
import server.partnerProfile
import server.selfEmployedRepository
import server.signInBySms
import server.signInSelfEmployed

/**
 * The profile's bank requisites: the first commit's requisites root interactor
 * (BankRequisitesInteractor with its news routing and the bank account edit feature) on the app's
 * profile component, against the backend stand-in. Its children (the requisites sheet, the bank
 * data input and the codeword check) are played through the relays they answer on, as
 * RootBankRequisitesBuilder joins them. The requisites sheet opens first; edited details are checked
 * by the service, then the codeword is asked: a right one saves the account at the server and takes
 * the person back to the requisites, which reload; a wrong one is refused and the check stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class BankRequisitesEditTest {
    private val backend = BackendServer()
    private val phone = "79123456853"
    private lateinit var repository: SelfEmployedRepository

    private val toProfile = ActionsRibNews()
    private val fromSheet = ActionsRibNews()
    private val toSheet = ActionsRibNews()
    private val fromInput = ActionsRibNews()
    private val toInput = ActionsRibNews()
    private val fromCodeword = ActionsRibNews()
    private val sheetActions = ArrayList<Any>()
    private val inputActions = ArrayList<Any>()
    private val profileNews = ArrayList<Any>()
    private lateinit var backstack: Backstack
    private lateinit var interactor: BankRequisitesInteractor

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-53")
        client.createApi(SsoApi::class.java).setCodeword(SetCodewordRequestDto("Мурзик", "кот")).blockingAwait()
        repository = client.selfEmployedRepository()
        backend.state.accountByPhone(phone)!!.apply {
            bankBic = "044525225"
            bankAccountNumber = "40817810000000000002"
        }
        Observable.wrap(toSheet).subscribe { sheetActions.add(it) }
        Observable.wrap(toInput).subscribe { inputActions.add(it) }
        Observable.wrap(toProfile).subscribe { profileNews.add(it) }

        // The app's own profile component, its SSO service holding the tokens of a sign-in by SMS.
        val components = GoogleApp.mobileApp.appComponent.getProfileScope()
        val profile = components.acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-53")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)

        val buildContext = BuildContext(
            com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() },
        )
        val buildParams = BuildParams(ProfileParcelable(partnerProfile), buildContext)
        backstack = Backstack(Retry, buildParams)
        interactor = BankRequisitesInteractor(
            buildParams, backstack, components, toProfile, fromSheet, toSheet, fromInput, toInput, fromCodeword,
        )
        val node = ChildNode(buildParams, null, listOf(interactor), "RootBankRequisitesBuilder", false)
        node.onCreate()
        node.onHostStateChanged(Lifecycle.State.RESUMED)
    }

    @After
    fun stop() {
        runCatching { backend.shutdown() }
    }

    private fun top(): Any = backstack.active.configuration

    /** Opens the edit from the requisites sheet and has the service check [bic] and [account]. */
    private fun edit(bic: String, account: String) {
        fromSheet.accept(BankDetails("ПАО Сбербанк", "044525225", "40817810000000000002"))
        assertEquals(EditBankRequisites("ПАО Сбербанк", "044525225", "40817810000000000002"), top())
        fromInput.accept(BankAccount(bic, account))
    }

    @Test
    fun aRightCodewordSavesTheEditedAccount() {
        waitFor { top() == Dismiss }

        edit("044525974", "40817810000000000001")
        waitFor { top() is VerifyByCodeword }
        assertEquals(VerifyByCodeword(partnerProfile), top())

        fromCodeword.accept(CodewordAuth("мурзик"))
        waitFor { sheetActions.isNotEmpty() }
        assertEquals(listOf<Any>(FeatureReady), sheetActions)
        assertEquals(listOf(Retry, Dismiss), backstack.elements.map { it.configuration })
        val saved = repository.getBankAccount().blockingFirst()
        assertEquals("044525974" to "40817810000000000001", saved.bankBic to saved.accountNumber)
    }

    @Test
    fun aWrongCodewordIsRefusedAndTheCheckStaysOpen() {
        waitFor { top() == Dismiss }
        edit("044525974", "40817810000000000001")
        waitFor { top() is VerifyByCodeword }

        fromCodeword.accept(CodewordAuth("Барсик"))
        waitFor { interactor.feature.state.editBankAccountSentState is LoadingFailed }
        assertTrue(top() is VerifyByCodeword)
        assertEquals(4, backstack.elements.size)
        assertTrue(sheetActions.isEmpty())
        val saved = repository.getBankAccount().blockingFirst()
        assertEquals("044525225" to "40817810000000000002", saved.bankBic to saved.accountNumber)
    }

    @Test
    fun detailsTheServiceRefusesGoBackToTheInputWithItsMessage() {
        waitFor { top() == Dismiss }
        edit("000000000", "40817810000000000001")
        waitFor { inputActions.isNotEmpty() }

        assertTrue((inputActions.single() as ErrorMessage).errorMessage.isNotEmpty())
        assertTrue(top() is EditBankRequisites)
    }

    @Test
    fun leavingTheCheckOpensTheManagerContactAndBackClosesTheRequisites() {
        waitFor { top() == Dismiss }
        fromCodeword.accept(PinAuth)
        assertEquals(SyncEvent, top())

        fromSheet.accept(app.requisites.BackRequest)
        assertEquals(listOf<Any>(ThemeDefault.Instance), profileNews)
    }
}
