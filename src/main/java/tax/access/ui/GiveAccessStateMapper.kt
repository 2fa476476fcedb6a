package tax.access.ui

import android.content.Context
import loading.state.Loading
import soldania.input.SoldaNiaInputViewModel
import ru.selnotix.sol.R
import screen.state.ScreenState
import screen.state.ScreenViewState

class GiveAccessStateMapper(
  private val context: Context,
) : (ScreenViewState) -> SoldaNiaInputViewModel {

  /**
   * Exhaustive over ScreenState with no else branch, so a new state will not compile until it gets
   * texts here. In every state, loading is true only while the FNS approval check result is
   * Loading.
   */
  override fun invoke(state: ScreenViewState): SoldaNiaInputViewModel =
    when (state.screenState) {
      ScreenState.Initial -> {
        val title = context.getString(R.string.my_tax_give_access_input_initial_title)
        SoldaNiaInputViewModel(
          title = title,
          description = context.getString(R.string.my_tax_give_access_input_initial_description),
          buttonText = context.getString(R.string.my_tax_give_access_ready_to_give_access),
          loading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }

      ScreenState.Confirm -> {
        val title = context.getString(R.string.my_tax_give_access_input_confirm_title)
        SoldaNiaInputViewModel(
          title = title,
          description = if (state.isAccessGivenInAnotherDevice) {
            context.getString(R.string.my_tax_give_access_input_confirm_in_another_device_description)
          } else {
            context.getString(R.string.my_tax_give_access_input_confirm_description)
          },
          buttonText = context.getString(R.string.my_tax_give_access_access_was_given),
          loading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }

      ScreenState.Retry -> {
        val title = context.getString(R.string.my_tax_give_access_input_retry_title)
        SoldaNiaInputViewModel(
          title = title,
          description = context.getString(R.string.my_tax_give_access_input_retry_description),
          buttonText = context.getString(R.string.my_tax_give_access_retry_give_access),
          loading = state.talnoZaApprovalLoadingResult is Loading,
        )
      }
    }
}
