package app.promocode2

import app.analytics.AnalyticsTracker
import app.analytics.events.PromoCodeAnalyticsEvent
import app.selfemployed.ProfileRepository as RegistrationRepository
import app.selfemployed.SelfEmployedServiceRepository
import app.tags.Tagged
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Актор экрана ввода промокода
 */
class PromoCodeInputActor(
    private val selfEmployedServiceRepository: SelfEmployedServiceRepository,
    private val registrationRepository: RegistrationRepository,
    private val analyticsTracker: AnalyticsTracker
) : (PromoState, PromoTextAction) -> Observable<out Any>, Tagged {
    override val tag = "RibPromoCodeInputActor"

    /**
     * Repository failures are turned into error effects by onErrorReturn, not passed on as errors.
     * Network work subscribes on io and results are observed on the main thread.
     */
    override fun invoke(state: PromoState, action: PromoTextAction): Observable<out Any> {
        return when (action) {
            is PromoCodeAction -> selfEmployedServiceRepository.getFeaturesToggle()
                .subscribeOn(Schedulers.io())
                .map { response -> toFeaturesToggleEffect(response) }
                .onErrorReturn { error -> featuresToggleErrorEffect(this@PromoCodeInputActor, error) }
                .observeOn(AndroidSchedulers.mainThread())
            is PromoCodeChangedEffect -> {
                val code = action.code
                // Only a code of exactly six characters is sent for checking. Any other length
                // skips the network call.
                if (code.length == 6) {
                    com.bumptech.glide.b.F(
                        registrationRepository.checkPromoCode(code)
                            .subscribeOn(Schedulers.io())
                            .map { response -> toPromoCodeCheckEffect(response) }
                            .onErrorReturn { error ->
                                promoCodeCheckErrorEffect(this@PromoCodeInputActor, code, error)
                            }
                    ) { promoCodeCheckStartEffect(code) }
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // The flag is true only for codes longer than six characters. For example,
                    // seven characters gives true and five gives false.
                    com.bumptech.glide.b.y(PromoTextChangedEffectResult(code, code.length > 6))
                }
            }
            is NewPromoCodeAction.ButtonClicked -> com.bumptech.glide.b.y(PromoButtonClickedEffect)
            is NewPromoCodeAction.QrCodeClicked -> {
                // This is tracked on every QR click, before the scan action is produced.
                analyticsTracker.track(PromoCodeAnalyticsEvent("", "success"))
                com.bumptech.glide.b.y(ScanQRAction)
            }
            is PromoCodeChangedAction -> {
                val code = action.code
                // promoCodeApplied runs only after applyPromoCode completes without error. On
                // failure it is skipped and the apply error effect is produced instead.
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
            is PromoOtherRequest -> com.bumptech.glide.b.y(PromoOtherAction)
        }
    }
}
