/*
 * Turns each ReceiptAction, given the current ViewerState, into an Observable of effects. Some
 * actions answer at once with Observable.just. Others call the repository on the io scheduler,
 * turn completion or failure into effects with onErrorReturn, pass the stream with an EffectMapper
 * to b.F, and observe on the main thread. Actions that read the loaded check need
 * fullCheckLoadingResult to be a LoadingSuccess holding a FullCheckModel, otherwise error throws
 * IllegalStateException. An unhandled action throws IllegalArgumentException.
 */
package app.outcome

import checks.CheckApi
import com.bumptech.glide.b
import fns.FnsChecksRepository
import loading.state.LoadingSuccess
import app.logging.logWarning
import payment.copy.CopyCheckModel
import payment.copy.CopyServiceModel
import io.reactivex.Observable
import app.tags.Tagged
import app.flags2.FullCheckModel
import app.outcome.ResetAction as DeferredFilterAction
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal class MelbeRexActor(
    fnsServiceRepository: FnsChecksRepository
) : Function2<ViewerState, ReceiptAction, Observable<*>>, Tagged {

    /**
     * Typed as CheckApi; the assignment compiles only because FnsChecksRepository is a subtype of
     * CheckApi.
     */
    private val fnsServiceRepository: CheckApi = fnsServiceRepository

    override fun getTag() = "MelbeRexActor"

    /**
     * Requests cancellation of the receipt: completion emits Ready and a failure is emitted as
     * ErrorEffect rather than as an error. Disposables go through EffectMapper.RECEIPT_LOADING.
     */
    private fun loadReceipt(receiptId: String): Observable<*> {
        val effects = fnsServiceRepository
            .cancelReceipt(receiptId)
            .subscribeOn(Schedulers.io())
            .toSingleDefault<ChecksAction>(Ready.instance)
            .toObservable()
            .onErrorReturn { ErrorEffect(it) }
        return b.F(effects, EffectMapper.RECEIPT_LOADING)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun invoke(state: ViewerState, action: ReceiptAction): Observable<*> = when (action) {
        is RetryAction -> {
            val fullCheck = (state.fullCheckLoadingResult as? LoadingSuccess)?.result as FullCheckModel?
                ?: error("state.fullCheckLoadingResult is not LoadingState.LoadingSuccess")

            val receiptId = fullCheck.receiptId

            // A set offlineReceiptStatus emits ValidationFailedEffect, which becomes
            // ReceiptCancel; otherwise ReceiptIdEffect is emitted, which becomes ReceiptLoad.
            if (fullCheck.offlineReceiptStatus != null) {
                Observable.just(ValidationFailedEffect(receiptId))
            } else {
                Observable.just(ReceiptIdEffect(receiptId))
            }
        }

        is ClearAction -> {
            val fullCheck = (state.fullCheckLoadingResult as? LoadingSuccess)?.result as FullCheckModel?
                ?: error("state.fullCheckLoadingResult is not LoadingState.LoadingSuccess")
            val status = fullCheck.offlineReceiptErrorStatus
            val receiptId = fullCheck.receiptId

            // A null or unlisted status reaches else. TaxpayerUnregistered emits BoolOutcome(true)
            // and PermissionNotGranted emits BoolOutcome(false).
            when (status) {
                "TaxpayerUnregistered" ->
                    Observable.just(BoolOutcome(true))

                "ValidationError" ->
                    Observable.just(ValidationFailedEffect(receiptId))

                "Duplicate" -> {
                    // A Duplicate status without a duplicate link throws IllegalStateException
                    // instead of emitting anything.
                    val duplicateReceiptLink = fullCheck.offlineReceiptDuplicateReceiptLink
                        ?: error("offlineReceiptDuplicateReceiptLink is not initialized")
                    Observable.just(DuplicateLinkEffect(duplicateReceiptLink))
                }

                "FnsInternal" -> {
                    // Completion of the resend emits Idle, which EffectToActionMapper maps to
                    // SubmitAction.instance; a failure emits LoadErrorEffect.
                    val effects = fnsServiceRepository
                        .resendToFns()
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<ChecksAction>(Idle.instance)
                        .toObservable()
                        .onErrorReturn { LoadErrorEffect(it) }
                    b.F(effects, EffectMapper.FNS_LOADING)
                        .observeOn(AndroidSchedulers.mainThread())
                }

                "PermissionNotGranted" ->
                    Observable.just(BoolOutcome(false))

                "InvalidHash",
                "InvalidCustomerDescription" -> {
                    val reloadObservable =
                        loadReceipt(receiptId)
                    // paymentDate is stored as milliseconds from timeInMillis, and each service
                    // amount is converted to Double.
                    val checkForCopy = CopyCheckModel(
                        paymentDate = fullCheck.paymentDate.timeInMillis,
                        clientInn = fullCheck.clientInn,
                        clientName = fullCheck.clientName,
                        sourceType = fullCheck.sourceType,
                        services = fullCheck.services.map { service ->
                            CopyServiceModel(
                                name = service.name,
                                amount = service.amount.toDouble()
                            )
                        }
                    )

                    // Forwards items from both the receipt cancellation and the CopiedCheckEffect.
                    Observable.merge(
                        reloadObservable,
                        Observable.just(CopiedCheckEffect(checkForCopy))
                    )
                }

                else -> {
                    // Logs a warning that includes the status, then emits nothing.
                    logWarning("Неизвестный статус ошибки чека: $status")
                    Observable.empty<Any>()
                }
            }
        }

        is DeferredFilterAction -> {
            val fullCheck = (state.fullCheckLoadingResult as? LoadingSuccess)?.result as FullCheckModel?
                ?: error("state.fullCheckLoadingResult is not LoadingState.LoadingSuccess")
            // ResetAction, imported as DeferredFilterAction, emits the loaded check's link as
            // OpenLinkEffect.
            Observable.just(OpenLinkEffect(fullCheck.link))
        }

        is ReceiptRequest -> {
            loadReceipt(action.receiptId)
        }

        is SubmitAction -> {
            // The encrypted link fetches the full check. On success FULL_CHECK maps it to
            // FullCheckAction, and a failure becomes LoadErrorEffectWithCause. FULL_CHECK_LOADING
            // wraps Disposables as DisposeEffect.
            val effects = fnsServiceRepository
                .getFullCheck(state.encryptedReceiptLink)
                .subscribeOn(Schedulers.io())
                .map { fullCheck -> fullCheck }
                .subscribeOn(Schedulers.computation())
                .map(EffectMapper.FULL_CHECK)
                .onErrorReturn { LoadErrorEffectWithCause(it) }
            b.F(effects, EffectMapper.FULL_CHECK_LOADING)
                .observeOn(AndroidSchedulers.mainThread())
        }
        else -> throw IllegalArgumentException("Unexpected action: $action")
    }

}
