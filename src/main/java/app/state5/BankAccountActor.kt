/*
 * Turns each store action into a stream of internal effects, running repository calls on the io
 * scheduler and delivering the effects on the Android main thread. A default action yields
 * ExpandedState alone. Validation sends the BIC and account number to the repository: completion
 * becomes HiddenState, and an error becomes an effect chosen by VALIDATION_MAPPER. The codeword
 * upload works the same way, with CollapsedState on success and CODEWORD_MAPPER for errors.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.b
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import network.api.SelfEmployedRepository

class BankAccountActor(private val selfEmployedServiceRepository: SelfEmployedRepository) :
    (State, BaseState) -> Observable<out InternalEffect> {
    /**
     * Any action other than DefaultState, ValidateBankAccountAction or SubmitCodewordAction
     * throws. On subscribe, StateDisposer passes the earlier loading value to disposeHandle: kind
     * 1 for validation, kind 0 for the edit. The upload reads newBankBic and newAccountNumber from
     * state, and the reducer fills those only on ValidationStartedEffect, so validation must have
     * started first.
     */
    override fun invoke(
        state: State,
        action: BaseState,
    ): Observable<out InternalEffect> = when (action) {
        is DefaultState -> Observable.just(ExpandedState.instance)
        is ValidateBankAccountAction -> b.F(
            selfEmployedServiceRepository
                .validateBankAccount(action.bankBic, action.accountNumber)
                .subscribeOn(Schedulers.io())
                .toSingleDefault<InternalEffect>(HiddenState.instance)
                .toObservable()
                .onErrorReturn(EffectMapper.VALIDATION_MAPPER::toEffect),
        ) { disposable: Disposable ->
            ValidationStartedEffect(
                action.bankBic,
                action.accountNumber,
                disposable
            )
        }
            .doOnSubscribe(StateDisposer(state, 1))
            .observeOn(AndroidSchedulers.mainThread())

        is SubmitCodewordAction -> b.F(
            selfEmployedServiceRepository
                .uploadBankAccount(
                    state.newBankBic,
                    state.newAccountNumber,
                    action.codeword,
                )
                .subscribeOn(Schedulers.io())
                .toSingleDefault<InternalEffect>(CollapsedState.instance)
                .toObservable()
                .onErrorReturn(EffectMapper.CODEWORD_MAPPER::toEffect),
            EffectMapper.DISPOSABLE_MAPPER,
        )
            .doOnSubscribe(StateDisposer(state, 0))
            .observeOn(AndroidSchedulers.mainThread())

        else -> throw IllegalStateException("Unexpected action: $action")
    }
}
