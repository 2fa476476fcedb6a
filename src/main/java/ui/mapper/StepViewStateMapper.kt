/*
 * Builds the citizenship step's view model from the flow state: a step label, one item per loaded
 * citizenship, whether Next is enabled and whether loading is shown.
 */
package ui.mapper

import android.content.res.Resources
import app.citizenship.flow.CitizenshipState
import app.service.CitizenshipViewModel
import banking.CitizenshipInfo
import citizenship2.CitizenshipItem
import loading.state.Loading
import loading.state.LoadingSuccess
import ru.selnotix.sol.R

internal class StepViewStateMapper(
   private val resources: Resources
) : (CitizenshipState) -> CitizenshipViewModel {
   override fun invoke(state: CitizenshipState): CitizenshipViewModel {
       // Formats R.string.common_step_label with stepNumber and stepsCount as arguments; for
       // example, 2 and 5 are passed in that order.
       val stepTitle = resources.getString(R.string.common_step_label, state.stepNumber, state.stepsCount)

       // Items exist only once the result is LoadingSuccess. For Loading or any other result the
       // list is empty.
       val citizenshipItems = when (val citizenshipListLoadingResult = state.requestCitizenshipsLoadingResult) {
           is LoadingSuccess -> (citizenshipListLoadingResult.result as List<CitizenshipInfo>).map {
               val citizenship = it.citizenship
               // An item is selected when its citizenship equals chosenCitizenship, and it is
               // enabled only when confirmed is true.
               CitizenshipItem(
                   citizenship = citizenship,
                   isSelected = citizenship == state.chosenCitizenship,
                   isEnabled = it.confirmed
               )
           }

           else -> emptyList()
       }

       // Next is enabled as soon as a citizenship is chosen, even while the list is still loading.
       return CitizenshipViewModel(
           stepLabelText = stepTitle,
           items = citizenshipItems,
           nextEnabled = state.chosenCitizenship != null,
           loading = state.requestCitizenshipsLoadingResult is Loading
       )
   }
}
