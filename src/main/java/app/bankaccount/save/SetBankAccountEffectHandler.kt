/*
 * Decides how a save request runs from the state's payload. ChangeStrategy emits one
 * SubmitBankAccount at once and uses neither the repository nor analytics. InputStrategy saves
 * through the repository, sends one EnterRequisitesEvent for the outcome and maps errors to
 * KnownFailure or UnknownFailure. Any other payload throws IllegalStateException during invoke,
 * before any stream is built.
 */
package app.bankaccount.save

import app.analytics.AnalyticsSink
import app.analytics.AnalyticsTracker
import network.api.SelfEmployedRepository as RepositoryBase
import app.analytics2.EnterRequisitesEvent
import network.api.SelfEmployedRepository
import ru.mirorio.onboarding.repository.exception.BadSelfEmployedStatus
import ru.mirorio.onboarding.repository.exception.BicAndBankAccountMismatch
import ru.mirorio.onboarding.repository.exception.InvalidBankAccount
import ru.mirorio.onboarding.repository.exception.InvalidBic
import ru.mirorio.onboarding.repository.exception.NonIndividualBankAccount
import app.view.ChangeStrategy
import app.view.InputStrategy
import io.reactivex.Observable

class SetBankAccountEffectHandler(
    selfEmployedServiceRepository: SelfEmployedRepository,
    analyticsTracker: AnalyticsTracker
) : (State, BankAccountAction) -> z9.k_2<out SaveEffect> {

    val repository: RepositoryBase = selfEmployedServiceRepository
    val analyticsTracker: AnalyticsSink = analyticsTracker

    override fun invoke(state: State, action: BankAccountAction): z9.k_2<out SaveEffect> =
        when (action) {
            is SetBankAccountAction -> when (val stateStrategy = state.payload) {
                is ChangeStrategy -> Observable.just(
                    SubmitBankAccount(
                        action.setBankAccountModel.bic,
                        action.setBankAccountModel.accountNumber
                    )
                )
                is InputStrategy -> {
                    // toSingleDefault turns the save's completion into one NoopEffect. An error
                    // skips doOnSuccess and reaches onErrorReturn, which emits a failure effect in
                    // its place, so a repository error arrives as an effect rather than ending the
                    // stream with that error.
                    val saveResult = repository
                        .saveBankAccount(action.setBankAccountModel)
                        .toSingleDefault<SaveEffect>(NoopEffect)
                        .doOnSuccess {
                            // Runs only after a successful save. The true flag here and the false
                            // flag in onErrorReturn tell the two outcomes apart for the same BIC
                            // and account.
                            analyticsTracker.dispatchEvent(
                                EnterRequisitesEvent(
                                    action.setBankAccountModel.bic,
                                    action.setBankAccountModel.accountNumber,
                                    true
                                )
                            )
                        }
                        .toObservable()
                        .onErrorReturn { error: Throwable ->
                            analyticsTracker.dispatchEvent(
                                EnterRequisitesEvent(
                                    action.setBankAccountModel.bic,
                                    action.setBankAccountModel.accountNumber,
                                    false
                                )
                            )
                            // Five exception types become KnownFailure, and any other error,
                            // including unexpected runtime ones, becomes UnknownFailure. A new
                            // repository exception must be listed here to count as known.
                            when(error){
                                is NonIndividualBankAccount,
                                is InvalidBic,
                                is BadSelfEmployedStatus,
                                is BicAndBankAccountMismatch,
                                is InvalidBankAccount, -> KnownFailure(error)

                                else ->UnknownFailure(error)
                            }
                        }
                    // The effect stream and IgnoreResult are passed to com.bumptech.glide.b.F, and
                    // its result is what invoke returns.
                    com.bumptech.glide.b.F(saveResult, IgnoreResult)
                }
                else -> throw IllegalStateException("Unexpected payload: $stateStrategy")
            }
        }
}
