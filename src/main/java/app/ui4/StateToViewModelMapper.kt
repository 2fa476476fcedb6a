package app.ui4

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.amount.State
import app.servicecheck.ui.NameFieldColors
import app.servicecheck.ui.ServiceCheckViewModel
import java.math.BigDecimal
import ru.selnotix.sol.R

/**
 * Builds the service line editor's screen from its state: a new line is added, an edited one is
 * saved or deleted; the line can be added once it has a name and a non-zero amount.
 */
internal class StateToViewModelMapper(private val context: Context) : (State) -> ServiceCheckViewModel {
    override fun invoke(state: State): ServiceCheckViewModel {
        val nameEmpty = state.name.isEmpty()
        return ServiceCheckViewModel(
            title = context.getString(
                if (state.isEdit) R.string.service_check_title_edit else R.string.service_check_title_new
            ),
            name = state.name,
            nameHintEnabled = nameEmpty,
            nameSymbolsCount = state.name.length,
            nameLayoutColor = NameFieldColors(
                ColorDrawable(ContextCompat.getColor(context, R.color.blanc_elements_background_active)),
                ContextCompat.getColor(context, R.color.blanc_text_primary),
                ContextCompat.getColor(
                    context, if (nameEmpty) R.color.blanc_text_secondary else R.color.blanc_text_primary
                )
            ),
            // An empty field stands for zero; the amount shows a comma as its decimal separator.
            amount = if (state.amount.compareTo(BigDecimal.ZERO) == 0) "" else state.amount.toPlainString().replace(".", ","),
            addButtonEnabled = state.amountValid && state.name.isNotBlank(),
            positiveButtonText = context.getString(
                if (state.isEdit) R.string.service_check_button_save else R.string.service_check_button_add
            ),
            deleteButtonVisible = state.isEdit,
        )
    }
}
