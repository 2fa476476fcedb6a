/*
 * Builds the promo code input view model from PromoState. The edit text's loading result decides
 * the field's hint, error text and spinner, and the feature toggle enables the promo-code-absent
 * button. Only a successful lookup enables the enter button.
 */
package app.promocode.mapper

import android.content.Context
import app.promocode2.PromoState
import app.state4.FieldViewModel
import app.state4.PromoCodeInputViewModel
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import ru.selnotix.sol.R

class PromoCodeViewStateMapper(private val context: Context) :
    (PromoState) -> PromoCodeInputViewModel {

    override fun invoke(state: PromoState): PromoCodeInputViewModel =
        with(state) {
            with(promoCodeEditTextState) {

                // Each branch keeps the typed value and sets at most one of hint and error. For
                // example, a LoadingSuccess fills the hint from its result through the string
                // resource and leaves the error empty.
                val inputFieldViewModel: FieldViewModel = when (val result = loadingResult) {

                    is Loading ->
                        FieldViewModel(
                            value = value,
                            hint = "",
                            error = "",
                            isLoading = true
                        )

                    is LoadingFailed -> FieldViewModel(
                        value = value,
                        hint = "",
                        error = context.getString(R.string.promocode_input_error_partner_name),
                        isLoading = false
                    )

                    is LoadingSuccess -> FieldViewModel(
                        value = value,
                        hint = context.getString(R.string.promocode_input_hint_partner_name, result.result),
                        error = "",
                        isLoading = false
                    )

                    // With no lookup result, an error shows only when isTooLong, and it reuses the
                    // failed-lookup message.
                    null -> FieldViewModel(
                        value = value,
                        hint = "",
                        error =
                            if (isTooLong) context.getString(R.string.promocode_input_error_partner_name)
                            else "",

                        isLoading = false
                    )
                }

                PromoCodeInputViewModel(
                    inputFieldViewModel,
                    promoCodeIsAbsentButtonIsEnabled = featuresToggle?.active == true,
                    enterButtonEnabled = loadingResult is LoadingSuccess
                )
            }
        }
}
