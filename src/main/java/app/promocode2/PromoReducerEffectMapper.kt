/*
 * Turns a promo effect into an optional one-off result, looking only at the effect and ignoring
 * the action and state. Error effects carry their cause into PromoErrorState or PromoFailureState,
 * and signal effects map to fixed objects. Text, partner-name and flag effects give null. Because
 * the when has no else, every LoadingLayoutConfiguration subtype needs a branch.
 */
package app.promocode2

import kotlin.Function3 as MaterializerFunction
import ru.mirorio.onboarding.repository.exception.PartnerCodeNotFound

class PromoReducerEffectMapper

    : MaterializerFunction<PromoAction, LoadingLayoutConfiguration, PromoState, BasicTextFieldContent?> {

    override fun invoke(
            action: PromoAction,
            effect: LoadingLayoutConfiguration,
            state: PromoState
    ): BasicTextFieldContent? {
        return when (effect) {
            is PromoDismissEffect -> PromoDismissState
            is MessageType -> PromoSentResultState
            is PromoFailureEffect -> PromoErrorState(effect.cause)
            is SnackbarType -> PromoCloseState
            is PromoCodeErrorEffect -> {
                // A missing partner code gives no result here, though PromoStateReducer still
                // records the cause as LoadingFailed.
                if (effect.cause is PartnerCodeNotFound)
                    null
                else
                    PromoFailureState(effect.cause)
            }
            is AllPermissionsConfiguration -> PromoSearchResult
            is WaitingConfiguration -> PromoWaitingState
            is ConstraintContentLambda, is PromoTextChangedEffect, is PartnerNameEffect -> null
            is PromoTextInputEffect -> null
        }
    }
}
