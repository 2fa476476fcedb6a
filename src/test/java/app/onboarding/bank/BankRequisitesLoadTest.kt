package app.onboarding.bank

import android.app.Application
import app.store.FeatureStore
import io.reactivex.Observable
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed
import looper.waitFor

/**
 * The profile's bank requisites: the first commit's actor, start source, reducer and news
 * publisher joined as the requisites node joins them, against the backend stand-in. The saved account
 * is loaded on start and its bank name, BIC and number are handed on to be shown; without a saved
 * account the load fails into the state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankRequisitesLoadTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    private fun feature(phone: String, account: server.Account.() -> Unit = {}): Pair<FeatureStore<State, BankAction, BankEffect, BankState>, List<BankState>> {
        val repository = backend.signInSelfEmployed(phone, "device-53").selfEmployedRepository()
        backend.state.accountByPhone(phone)!!.account()
        val feature = FeatureStore<State, BankAction, BankEffect, BankState>(
            State(null), ConditionalSource(false), MainBankRequisitesActor(repository),
            StateReducer(), BankRequisitesReducer(), 0
        )
        val news = ArrayList<BankState>()
        Observable.wrap(feature.news).subscribe { news.add(it) }
        return feature to news
    }

    @Test
    fun theSavedAccountIsLoadedAndItsRequisitesHandedOn() {
        val (feature, news) = feature("79123456753") {
            bankBic = "044525974"
            bankAccountNumber = "40817810000000000001"
        }
        waitFor { feature.state.bankAccountLoadingResult is LoadingSuccess }

        feature.accept(LoadBankAccountAction)
        waitFor { news.any { it is RequisitesState } }

        val shown = news.filterIsInstance<RequisitesState>().single()
        assertEquals(listOf("АО «ТБанк»", "044525974", "40817810000000000001"), listOf(shown.bankName, shown.bic, shown.account))
    }

    @Test
    fun withoutASavedAccountTheLoadFails() {
        val (feature, news) = feature("79123456754")
        waitFor { feature.state.bankAccountLoadingResult is LoadingFailed }

        assertTrue(news.any { it is ErrorState })
    }
}
