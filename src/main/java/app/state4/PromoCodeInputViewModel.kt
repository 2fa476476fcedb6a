/*
 * The whole promo-code screen state, drawn by PromoCodeInputView.accept in one pass.
 */
package app.state4

data class PromoCodeInputViewModel(
    val promoCodeFieldModel: FieldViewModel,
    val promoCodeIsAbsentButtonIsEnabled: Boolean,
    val enterButtonEnabled: Boolean
)
