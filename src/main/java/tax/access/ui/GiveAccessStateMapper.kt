/*
 * Turns a screen state into the text and loading flag of the give-access input screen, reading
 * every string from resources through the given Context. The screen state picks one of three sets
 * of title, description and button text. In each set, isLoading is true only while
 * talnoZaApprovalLoadingResult is Loading.
 */
package tax.access.ui

import android.content.Context
import loading.state.Loading
import soldania.input.SoldaNiaInputViewModel
import ru.selnotix.sol.R
import screen.state.BasicTextFieldContent as ScreenState
import screen.state.State as ScreenViewState

internal class GiveAccessStateMapper(
  private val context: Context,
) : (ScreenViewState) -> SoldaNiaInputViewModel {

  override fun invoke(state: ScreenViewState): SoldaNiaInputViewModel =
    when (state.screenState) {
      ScreenState.INITIAL -> {
        val title = context.getString(R.string.my_tax_give_access_input_initial_title)
        SoldaNiaInputViewModel(
          titleText = title,
          descriptionText = context.getString(R.string.my_tax_give_access_input_initial_description),
          nextEventButtonText = context.getString(R.string.my_tax_give_access_ready_to_give_access),
          isLoading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }

      ScreenState.CONFIRM -> {
        val title = context.getString(R.string.my_tax_give_access_input_confirm_title)
        SoldaNiaInputViewModel(
          titleText = title,
          descriptionText = if (state.isAccessGivenInAnotherDevice) {
            context.getString(R.string.my_tax_give_access_input_confirm_in_another_device_description)
          } else {
            context.getString(R.string.my_tax_give_access_input_confirm_description)
          },
          nextEventButtonText = context.getString(R.string.my_tax_give_access_access_was_given),
          isLoading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }

      ScreenState.RETRY -> {
        // RETRY keeps the same loading rule, so its button state follows the approval request just
        // as in the other two states.
        val title = context.getString(R.string.my_tax_give_access_input_retry_title)
        SoldaNiaInputViewModel(
          titleText = title,
          descriptionText = context.getString(R.string.my_tax_give_access_input_retry_description),
          nextEventButtonText = context.getString(R.string.my_tax_give_access_retry_give_access),
          isLoading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }
    }
}
