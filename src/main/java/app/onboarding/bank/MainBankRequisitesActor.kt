/*
 * Turns bank actions into effect streams. LoadRequisitesAction fetches the account through the
 * repository's API and mapper, and emits a Disposable effect, the loaded account or an error.
 * StateReducer folds these into State as Loading, LoadingSuccess or LoadingFailed.
 * LoadBankAccountAction then reads that stored success and emits its name, BIC and account number.
 * So it must come only after a successful load has been reduced.
 */
package app.onboarding.bank

import banking.BankAccountDetails
import com.bumptech.glide.b
import threading.MainThreadObservables as RxExtensions
import loading.state.LoadingSuccess
import app.tags.Tagged
import network.api.SelfEmployedRepository
import app.rx.MappedSingle
import io.reactivex.Observable
import network.api.SelfEmployedRepository as RepositoryBase
import io.reactivex.schedulers.Schedulers
class MainBankRequisitesActor(selfEmployedServiceRepository: SelfEmployedRepository) :
    (State, BankAction) -> Observable<out BankEffect>,
    Tagged {

    override fun getTag() = "MainBankRequisitesActor"
    private val repository: RepositoryBase = selfEmployedServiceRepository

    override fun invoke(
        state: State,
        action: BankAction
    ): Observable<out BankEffect> {
        return when (action) {
            is LoadRequisitesAction -> {
                loadBankAccount()
            }

            is LoadBankAccountAction -> {
                // The check runs when invoke is called, so a missing or failed load throws here
                // rather than erroring the returned Observable.
                val loadingSuccess = state.bankAccountLoadingResult as? LoadingSuccess
                    ?: throw IllegalStateException("state.bankAccountLoadingResult is not LoadingState.LoadingSuccess")
                // If the success result is not BankAccountDetails, the cast throws
                // ClassCastException.
                val bankAccount = loadingSuccess.result as BankAccountDetails
                // Emits a single effect, which StateReducer leaves without changing State.
                Observable.just(
                    RequisitesEffect(
                        bankAccount.bankName,
                        bankAccount.bankBic,
                        bankAccount.accountNumber
                    )
                )
            }
        }
    }

    private fun loadBankAccount(): Observable<out BankEffect> {
        val selfEmployedRepository = this.repository as SelfEmployedRepository
        // Mode 0 maps each item, mode 1 replaces an error with a fallback item
        val response = MappedSingle(
            selfEmployedRepository.api.getBankAccount(),
            selfEmployedRepository.bankAccountMapper,
            0
        )
        // The API request is subscribed on the IO scheduler, and accountFactory wraps each mapped
        // result as a BankAccountEffect.
        val effects = MappedSingle(
            response.subscribeOn(Schedulers.io()),
            EffectFactory.accountFactory,
            0
        )
        // A failed request becomes an ErrorEffect built from its Throwable, so the stream ends
        // normally.
        val recovered = MappedSingle(effects, ::ErrorEffect, 1)
        // disposableFactory wraps a Disposable as a DisposableEffect, which StateReducer records
        // as Loading.
        return RxExtensions.observeOnMain(b.F(recovered, EffectFactory.disposableFactory), "observeOn(...)")
    }
}
