/*
 * Turns each cancel-check wish into an observable of effects, reading the current ScreenState.
 * Local wishes answer at once with one effect. Selecting a reason sends a cancellation request for
 * the receipt. EmptyResult loads the cancel reasons, but only while the state holds none. Both
 * network calls go through a helper with a RetryPolicyFunction rule, subscribe on the io scheduler
 * and deliver on the main thread. Their errors become effects through ErrorMapper instead of
 * ending the stream.
 */
package app.cancelcheck

import app.user.UserProfile
import checks.CheckApi
import fns.FnsChecksRepository
import fns.RetryPolicyFunction
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import ru.mirorio.dashboard.ribs.repository.dto.PutCancelCheckRequestDto
import app.tags.Tagged
import threading.MainThreadObservables
import io.reactivex.schedulers.Schedulers

class RootCheckActor (
    private val profile: UserProfile,
    fnsServiceRepository: FnsChecksRepository
) : (ScreenState, CancelCheckWish) -> Observable<*>, Tagged {
    override fun getTag(): String {
        return "RootCheckActor"
    }

    private val fnsRepository: CheckApi = fnsServiceRepository

    override fun invoke(
        state: ScreenState,
        action: CancelCheckWish
    ): Observable<*> {
        return when (action) {
            is ReceiptIdWish -> {
                // Carries the current reasons along, but the reducer uses only the receipt id from
                // this effect.
                Observable.just(ReceiptChecked(action.receiptId, state.cancelReasons))
            }
            is SelectReasonWish -> {
                val receiptId = state.receiptId

                // Kotlin's error throws IllegalStateException synchronously inside invoke, before
                // any observable is built. The failure therefore reaches the actor's caller
                // instead of becoming an effect.
                if (receiptId == null) {
                    error("receiptId is null")
                }

                val cancelReasons = state.cancelReasons

                if (cancelReasons == null) {
                    error("cancelReasons is null")
                }

                // Compares each reason's description with the selected item's title, and the first
                // match wins. For example, if two reasons share a description, the first one's
                // code is sent.
                val selectedCode = cancelReasons
                    .firstOrNull { it.description == action.selectedItem.title }
                    ?.code

                // Причина не найдена или у неё нет кода
                if (selectedCode == null) {
                    error("cancelReasons is null")
                }

                val repository = fnsRepository as FnsChecksRepository
                // The request yields no value. toSingleDefault turns its completion into
                // LoadedState, and onErrorReturn turns a failure into AnnulmentCheckFailed.
                val cancelCheck = com.bumptech.glide.b.C(
                    repository.api.cancelCheck(PutCancelCheckRequestDto(receiptId, selectedCode)),
                    RetryPolicyFunction.ruleSet7
                )
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault(LoadedState.INSTANCE as CancelCheckEffect)
                    .toObservable()
                    .onErrorReturn(ErrorMapper(this, 0))

                // b.F receives BOOTSTRAP_INSTANCE, which maps a Disposable to IdleState.
                MainThreadObservables.observeOnMain(
                    com.bumptech.glide.b.F(cancelCheck, EffectMapper.BOOTSTRAP_INSTANCE),
                    "observeOn(...)"
                )
            }
            is NoneResult -> {
                // NoneResult is the bootstrapper's start signal.
                Observable.just(ProfileLoadWish(profile))
            }
            is EmptyResult -> {
                // Reasons are fetched only while the state has none. A repeated EmptyResult after
                // loading, or after a restore that kept the reasons, therefore emits nothing.
                if (state.cancelReasons == null) {
                    val repository = fnsRepository as FnsChecksRepository
                    // repository.mapper converts the API response into CancelReasons, which
                    // LOAD_REASONS_INSTANCE then wraps as ReasonsLoaded.
                    val reasons = repository.api.getCancelReasons().map(repository.mapper)
                    val loadReasons = com.bumptech.glide.b.D(reasons, RetryPolicyFunction.ruleSet5)
                        .subscribeOn(Schedulers.io())
                        .map(EffectMapper.LOAD_REASONS_INSTANCE)
                        .onErrorReturn(ErrorMapper(this, 1))

                    // CHECK_INSTANCE maps a Disposable to RefreshState, where the cancel request
                    // uses IdleState.
                    MainThreadObservables.observeOnMain(
                        com.bumptech.glide.b.F(loadReasons as Observable<Any>, EffectMapper.CHECK_INSTANCE),
                        "observeOn(...)"
                    )
                } else {
                    EmptyCompletable.INSTANCE
                }
            }
            is CheckLinkWish -> {
                Observable.just(CheckLinkEffect(action.checkLink))
            }
            is ResultWrapper -> {
                // The wrapped value passes through as ValueState, which the reducer ignores.
                Observable.just(ValueState(action.value))
            }
            else -> throw IllegalArgumentException("Unexpected wish: $action")
        }
    }
}
