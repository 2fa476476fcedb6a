/*
 * Folds each promo effect into a new PromoState. Flag effects replace featuresToggle, and text
 * effects rebuild the field state from defaults. Request outcomes set loadingResult but keep the
 * field's value and isTooLong. Several effects return the state unchanged. When the field state is
 * rebuilt, any pending loadingResult goes to disposeHandle first.
 */
package app.promocode2

import app.chat.util.disposeHandle
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

class PromoStateReducer : (PromoState, LoadingLayoutConfiguration) -> PromoState {

    override fun invoke(state: PromoState, effect: LoadingLayoutConfiguration): PromoState {
        return when (effect) {
            is PromoFailureEffect,
            is MessageType,
            is SnackbarType,
            is PromoDismissEffect,
            is AllPermissionsConfiguration,
            is WaitingConfiguration -> state

            is ConstraintContentLambda -> state.copy(featuresToggle = effect.featuresToggle)
            is PromoTextChangedEffect -> {
                // The old loadingResult goes to disposeHandle before it is dropped, because the
                // rebuilt field state holds no loadingResult.
                state.promoCodeEditTextState.loadingResult?.let(::disposeHandle)
                state.copy(
                        promoCodeEditTextState = PromoCodeEditTextState(
                                value = effect.text,
                                isTooLong = effect.isTooLong))
            }
            is PromoTextInputEffect -> {
                // The new loadingResult is Loading around the effect's Disposable, and isTooLong
                // resets to its default of false.
                state.promoCodeEditTextState.loadingResult?.let(::disposeHandle)
                state.copy(
                        promoCodeEditTextState = PromoCodeEditTextState(
                                value = effect.text,
                                loadingResult = Loading(effect.disposable)))
            }
            is PromoCodeErrorEffect -> {
                // Only loadingResult changes, becoming LoadingFailed with the cause; value and
                // isTooLong stay as they were.
                state.copy(
                        promoCodeEditTextState = state.promoCodeEditTextState
                                .copy(loadingResult = LoadingFailed(effect.cause)))
            }
            is PartnerNameEffect -> {
                state.copy(
                        promoCodeEditTextState = state.promoCodeEditTextState
                                .copy(loadingResult = LoadingSuccess(effect.partnerName)))
            }
        }
    }
}
