package app.receipt

import android.view.View
import ru.mirorio.dashboard.ribs.databinding.ItemServiceCheckBinding

/**
 * A service row shows its name on one line; a tap on the row shows the whole name, and another
 * tap folds it again.
 */
class ServiceNameToggle(private val row: ItemServiceCheckBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        row.serviceText.maxLines = if (row.serviceText.maxLines == 1) Int.MAX_VALUE else 1
    }
}
