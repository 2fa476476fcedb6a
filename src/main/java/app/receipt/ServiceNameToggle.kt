package app.receipt

import android.text.TextUtils
import android.view.View
import ru.mirorio.dashboard.ribs.databinding.ItemServiceCheckBinding

/**
 * A service row shows its whole name; a tap on the row folds a long name to one line (ended with
 * an ellipsis), and another tap shows it whole again.
 */
class ServiceNameToggle(private val row: ItemServiceCheckBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        val folded = row.serviceText.maxLines == 1
        row.serviceText.ellipsize = if (folded) null else TextUtils.TruncateAt.END
        row.serviceText.maxLines = if (folded) Int.MAX_VALUE else 1
    }
}
