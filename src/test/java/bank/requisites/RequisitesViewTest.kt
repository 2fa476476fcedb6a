/*
 * Drives RequisitesView bound to a FeatureStore for bank requisites under Robolectric, with the
 * account's bank fields seeded on the backend server. The test records the feature's news and
 * pushes an empty holder to check the hidden state. It then polls the main looper until the
 * feature's loading result is a success. It copies that account into a RequisitesModel by hand and
 * checks the bound views. Last, it clicks edit and expects exactly one RequisitesState carrying
 * the shown values, and no error news.
 */
package bank.requisites

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bankaccount.DefaultEventMapper
import app.onboarding.bank.BankAction
import app.onboarding.bank.BankEffect
import app.onboarding.bank.BankRequisitesReducer
import app.onboarding.bank.BankState
import app.onboarding.bank.ConditionalSource
import app.onboarding.bank.MainBankRequisitesActor
import app.onboarding.bank.RequisitesState
import app.onboarding.bank.State
import app.onboarding.bank.StateReducer
import app.store.FeatureStore
import banking.BankAccountDetails
import com.badoo.mvicore.binder.Binder
import com.badoo.mvicore.binder.using
import io.reactivex.Observable
import loading.state.LoadingSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed
import ui.host.ChatEventSource

/**
 * The bank requisites screen: the first commit's view and its event mapper bound to the
 * requisites feature, against the backend stand-in. The view shows the loaded account (handed to it
 * field by field, as RequisitesModelMapper will once its account mask compiles) and hides it while
 * there is none; its edit button asks the feature for the account, whose details go out to be edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequisitesViewTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theAccountIsShownAndTheEditButtonHandsItOn() {
        val phone = "79123456755"
        val repository = backend.signInSelfEmployed(phone, "device-53").selfEmployedRepository()
        // The BIC and account number are set on this phone's server account before the feature is
        // built, so the load reads them. The bank name is not set here, so it must come from what
        // the server returns for this account.
        backend.state.accountByPhone(phone)!!.apply {
            bankBic = "044525225"
            bankAccountNumber = "40817810000000000002"
        }
        val feature = FeatureStore<State, BankAction, BankEffect, BankState>(
            State(null), ConditionalSource(false), MainBankRequisitesActor(repository),
            StateReducer(), BankRequisitesReducer(), 0
        )
        val news = ArrayList<BankState>()
        // Subscribing before any event is sent means every news item from the later edit click
        // lands in this list.
        Observable.wrap(feature.news).subscribe { news.add(it) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(ContextThemeWrapper(activity, R.style.Theme_Blanc))
        activity.setContentView(host)
        val view = RequisitesView(object : ChatEventSource {
            override val view: ViewGroup = host
        })
        host.addView(view.view)
        // Only view events flow, through DefaultEventMapper into the feature; state is not bound
        // back to the view, so the test feeds the view its models itself.
        Binder().bind((view to feature) using DefaultEventMapper())

        // A holder with no model means there is no account, and the edit button must be gone.
        view.accept(EventHolder(null))
        assertEquals(View.GONE, view.view.findViewById<View>(R.id.editBankRequisitesButton).visibility)

        // The load runs against the server off the test thread. The loop sleeps briefly and drains
        // the main looper so results posted there are delivered. It gives up after ten seconds,
        // and then the cast below fails.
        val end = System.currentTimeMillis() + 10_000
        while (feature.state.bankAccountLoadingResult !is LoadingSuccess && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val account = (feature.state.bankAccountLoadingResult as LoadingSuccess).result as BankAccountDetails
        view.accept(
            EventHolder(
                RequisitesModel(
                    account.userName, account.userInn, account.accountNumber, account.bankInn, account.bankBic,
                    account.bankCorrespondentAccount, account.bankName, account.bankAddress
                )
            )
        )
        // The cast reaches the fields of the bank requisites layout through its binding.
        val binding = view.getBinding() as ru.mirorio.dashboard.ribs.databinding.MainBankRequisitesBinding
        assertEquals("ПАО Сбербанк", binding.bankName.text.toString())
        assertEquals("044525225", binding.bankBic.text.toString())
        assertEquals("40817810000000000002", binding.accountNumber.text.toString())
        assertEquals(View.VISIBLE, binding.editBankRequisitesButton.visibility)

        binding.editBankRequisitesButton.performClick()
        // Drains whatever the click posted to the main looper before the news is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on both zero and several RequisitesState items, so the click must ask for
        // the account exactly once.
        val edited = news.filterIsInstance<RequisitesState>().single()
        assertEquals(listOf("ПАО Сбербанк", "044525225", "40817810000000000002"), listOf(edited.bankName, edited.bic, edited.account))
        assertTrue(news.none { it is app.onboarding.bank.ErrorState })
    }
}
