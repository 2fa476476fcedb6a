package app.promocode2

import android.util.Log
import banking.FlagTriple
import io.reactivex.disposables.Disposable

/**
 * The promo code actor's effect makers: each turns a repository's answer (or failure) into the
 * feature's effect, with the analytics the actor's steps call for.
 */

/** The features toggle arrived. */
internal fun toFeaturesToggleEffect(toggle: FlagTriple): LoadingLayoutConfiguration =
    PromoMapper.promoCodeFull(toggle) as LoadingLayoutConfiguration

/**
 * The features toggle could not be loaded: every feature reads as off, as for a toggle the service
 * leaves out, so the user is not offered to go on without a code.
 */
internal fun featuresToggleErrorEffect(actor: PromoCodeInputActor, error: Throwable): LoadingLayoutConfiguration {
    Log.w(actor.getTag(), "Features toggle not loaded", error)
    return ConstraintContentLambda(FlagTriple(active = false, verified = false, approved = false))
}

/** The checked code's partner. */
internal fun toPromoCodeCheckEffect(partnerName: String): LoadingLayoutConfiguration =
    PromoMapper.partnerName(partnerName) as LoadingLayoutConfiguration

/** The check of [code] started: the field shows it is loading, and keeps [request] to cancel it. */
internal fun promoCodeCheckStartEffect(code: String, request: Disposable): LoadingLayoutConfiguration =
    PromoCodeFilter(code, 0)(request) as LoadingLayoutConfiguration

/** The check of [code] failed: recorded, and shown in the field. */
internal fun promoCodeCheckErrorEffect(actor: PromoCodeInputActor, code: String, error: Throwable): LoadingLayoutConfiguration =
    PromoResultHandler(actor, code, 0).mapError(error)

/** Applying the code started. */
internal fun promoCodeApplyStartEffect(): LoadingLayoutConfiguration = WaitingConfiguration

/** The applied code, as the effect that tells the registration ([MessageType]). */
internal val PromoCodeAppliedResult: LoadingLayoutConfiguration = MessageType

/** [code] was applied: recorded. */
internal fun promoCodeApplied(actor: PromoCodeInputActor, code: String) {
    PromoResultHandler(actor, code, 1)(Unit)
}

/** Applying [code] failed: recorded, and told as an error. */
internal fun promoCodeApplyErrorEffect(actor: PromoCodeInputActor, code: String, error: Throwable): LoadingLayoutConfiguration =
    PromoResultHandler(actor, code, 2).mapError(error)
