package dialog

import android.content.DialogInterface

/**
 * A button of a [ConfirmDialog]: kinds 0 and 1 are its positive button, which cancels the dialog
 * (so a cancel listener on it runs too) and then runs onPositive; kind 2 its negative button, which
 * dismisses it and then runs onNegative.
 */
class ConfirmDialogButtons(
    private val dialog: ConfirmDialog,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface, which: Int) {
        if (kind == 2) {
            d.dismiss()
            dialog.onNegative?.invoke()
        } else {
            d.cancel()
            dialog.onPositive?.invoke()
        }
    }
}
