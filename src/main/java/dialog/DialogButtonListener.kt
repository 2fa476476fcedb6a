/*
 * Click listener shared by ConfirmDialog and PromoCodeInputView, casting target by kind. The
 * positive kinds cancel the dialog before calling onPositive, and the negative kind dismisses it
 * before onNegative. The remaining kind dismisses the dialog and then emits ClosedState.INSTANCE
 * on the view's eventRelay.
 */
package dialog

import android.content.DialogInterface
import app.state4.ClosedState
import app.state4.PromoCodeInputView

// kind 0 and 1: positive button, 2: negative button, otherwise the promo code input dialog
class DialogButtonListener(
	private val target: Any,
	private val kind: Int,
) : DialogInterface.OnClickListener {

	override fun onClick(
		d: DialogInterface,
		which: Int,
	) {
		when (kind) {
			0, 1 -> {
				val dlg = target as ConfirmDialog
				d.cancel()
				dlg.onPositive?.invoke()
			}
			2 -> {
				val dlg = target as ConfirmDialog
				d.dismiss()
				dlg.onNegative?.invoke()
			}
			else -> {
				val view = target as PromoCodeInputView
				d.dismiss()
				view.eventRelay.emit(ClosedState.INSTANCE)
			}
		}
	}
}
