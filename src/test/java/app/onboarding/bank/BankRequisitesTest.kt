/*
 * Each test calls one piece of the step directly as a function, with no store around it. The start
 * source gets only the already-loaded flag, the state reducer gets a state and an effect, and the
 * news reducer gets an action, an effect and a state. Only the account fixture is shared, and it
 * is checked by identity.
 */
package app.onboarding.bank

import banking.BankAccountDetails
import io.reactivex.disposables.Disposables
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The bank requisites step through the first commit's start source, reducers and
 * effect factory: the saved account is loaded on start unless already loaded, the load's progress,
 * result and failure land in the state, and each effect is published as news.
 */
class BankRequisitesTest {

    /**
     * Shared by the reducer and news tests; assertSame on it proves the instance is passed along,
     * not copied.
     */
    private val account = BankAccountDetails(
        "Иван Иванов", "770000000000", "40817810099910004312", "7700000000",
        "044525225", "30101810400000000225", "Банк", "Москва",
    )

    @Test
    fun theAccountIsLoadedOnStartUnlessItIsAlreadyLoaded() {
        // toList().blockingGet() waits for completion, so the source must complete after its
        // single action.
        assertEquals(listOf<Any>(LoadRequisitesAction), ConditionalSource(false)().toList().blockingGet())
        // Already loaded: the source completes without emitting anything.
        assertTrue(ConditionalSource(true)().toList().blockingGet().isEmpty())
    }

    @Test
    fun theLoadsProgressResultAndFailureLandInTheState() {
        val reducer = StateReducer()
        val start = State(null)
        val disposable = Disposables.empty()

        // Loading is compared by equals, so it must wrap the very disposable the effect carried.
        val loading = reducer(start, EffectFactory.disposableFactory(disposable))
        assertEquals(Loading(disposable), loading.bankAccountLoadingResult)
        // The account effect replaces Loading with LoadingSuccess, keeping the instance.
        val loaded = reducer(loading, EffectFactory.accountFactory(account))
        assertSame(account, (loaded.bankAccountLoadingResult as LoadingSuccess).result)
        val cause = IllegalStateException("network")
        assertEquals(LoadingFailed(cause), reducer(loaded, ErrorEffect(cause)).bankAccountLoadingResult)
        // A requisites effect does not touch the loading result: the reducer returns the same
        // state object.
        assertSame(loaded, reducer(loaded, RequisitesEffect("Банк", "044525225", "40817810099910004312")))
    }

    @Test
    fun eachEffectIsPublished() {
        val publisher = BankRequisitesReducer()
        val state = State(null)
        // The effect's three strings land in RequisitesState's bankName, bic and account in that
        // order.
        val shown = publisher(LoadBankAccountAction, RequisitesEffect("Банк", "044525225", "408"), state) as RequisitesState
        assertEquals(listOf("Банк", "044525225", "408"), listOf(shown.bankName, shown.bic, shown.account))
        assertSame(account, (publisher(LoadRequisitesAction, BankAccountEffect(account), state) as BankAccountState).bankAccount)
    }
}
