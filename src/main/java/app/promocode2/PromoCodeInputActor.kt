/*
 * Maps each promo-code screen action to an observable of effects. Feature toggles, six-character
 * promo-code checks and promo-code applies call their repositories on the io scheduler, turn any
 * failure into an error effect with onErrorReturn so the stream ends normally, and deliver results
 * on the main thread. Button clicks and other requests become a single effect, while the QR click
 * also sends an analytics event.
 */
package app.promocode2

import app.analytics.AnalyticsTracker
import app.analytics.events.PartnerCodeEvent as PromoCodeAnalyticsEvent
import app.selfemployed.ProfileRepository as RegistrationRepository
import network.api.SelfEmployedRepository as SelfEmployedServiceRepository
import app.tags.Tagged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.promocode2.PromoAction as PromoTextAction
import app.promocode2.FeaturesToggleRequest as PromoCodeAction
import app.promocode2.PromoTextAction as PromoCodeChangedEffect
import app.promocode2.PromoCodeAction as PromoCodeChangedAction
import app.promocode2.PromoTextChangedEffect as PromoTextChangedEffectResult
import app.promocode2.AllPermissionsConfiguration as PromoButtonClickedEffect
import app.promocode2.PromoDismissEffect as ScanQRAction
import app.promocode2.SnackbarType as PromoOtherAction

/**
 * Актор экрана ввода промокода
 */
class PromoCodeInputActor(
    private val selfEmployedServiceRepository: SelfEmployedServiceRepository,
    private val registrationRepository: RegistrationRepository,
    val analyticsTracker: AnalyticsTracker
) : (PromoState, PromoTextAction) -> Observable<out Any>, Tagged {
    /**
     * Fixed tag that identifies this actor wherever Tagged is read.
     */
    override fun getTag() = "RibPromoCodeInputActor"

    /**
     * The when must cover every action subtype; each branch returns its own observable, so effects
     * from different actions are never merged here.
     */
    override fun invoke(state: PromoState, action: PromoTextAction): Observable<out Any> {
        return when (action) {
            is PromoCodeAction -> selfEmployedServiceRepository.getFeaturesToggle()
                .subscribeOn(Schedulers.io())
                .map { response -> toFeaturesToggleEffect(response) }
                .onErrorReturn { error -> featuresToggleErrorEffect(this@PromoCodeInputActor, error) }
                .observeOn(AndroidSchedulers.mainThread())
            is PromoCodeChangedEffect -> {
                val code = action.text
                // Only exactly six characters starts a server check; for example, "ABC12" or
                // "ABC1234" skip the network and take the else branch.
                if (code.length == 6) {
                    // The check result, or its error effect, is combined with
                    // promoCodeCheckStartEffect for the same code.
                    com.bumptech.glide.b.F(
                        registrationRepository.checkPromoCode(code)
                            .subscribeOn(Schedulers.io())
                            .map { response -> toPromoCodeCheckEffect(response) }
                            .onErrorReturn { error ->
                                promoCodeCheckErrorEffect(this@PromoCodeInputActor, code, error)
                            }
                    ) { promoCodeCheckStartEffect(code, it) }
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // The flag is true only for text longer than six characters: "ABC1234" (7)
                    // gives true and "ABC" (3) gives false.
                    Observable.just(PromoTextChangedEffectResult(code, code.length > 6))
                }
            }
            is NewPromoCodeAction.ButtonClicked -> Observable.just(PromoButtonClickedEffect)
            is NewPromoCodeAction.QrCodeClicked -> {
                // The analytics event is sent synchronously before the scan effect is emitted.
                analyticsTracker.dispatchEvent(PromoCodeAnalyticsEvent("", "success"))
                Observable.just(ScanQRAction)
            }
            is PromoCodeChangedAction -> {
                val code = action.promoCode
                // applyPromoCode completes without a value, so toSingleDefault turns completion
                // into PromoCodeAppliedResult; promoCodeApplied runs only on success, and errors
                // become promoCodeApplyErrorEffect, not a failed stream.
                com.bumptech.glide.b.F(
                    registrationRepository.applyPromoCode(code)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault(PromoCodeAppliedResult)
                        .doOnSuccess { promoCodeApplied(this@PromoCodeInputActor, code) }
                        .toObservable()
                        .onErrorReturn { error ->
                            promoCodeApplyErrorEffect(this@PromoCodeInputActor, code, error)
                        }
                ) { promoCodeApplyStartEffect() }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            is PromoOtherRequest -> Observable.just(PromoOtherAction)
        }
    }
}
