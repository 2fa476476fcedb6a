/*
 * Wraps an AlertDialog whose title and message are styled with a TextAppearanceSpan covering their
 * full length. The dialog is built once at construction, and each button's DialogButtonListener
 * calls back into onPositive or onNegative. show displays it and then recolours the negative
 * button from the textPrimary theme attribute.
 */
package dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import androidx.appcompat.app.AlertDialog
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R

class ConfirmDialog(
	private val context: Context,
	titleText: String,
	messageText: String,
	negativeText: String? = null,
	doneText: String,
	val onNegative: (() -> Unit)? = null,
	val onPositive: (() -> Unit)? = null,
) {

	private val dialog = AlertDialog.Builder(context)
		.run {
			val titleSpan = SpannableString(titleText)
				.apply {
					setSpan(
						TextAppearanceSpan(context, R.style.TextAppearance_Blanc_H4),
						0,
						titleText.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}
			setTitle(titleSpan)

			val messageSpan = SpannableString(messageText)
				.apply {
					setSpan(
						TextAppearanceSpan(context, R.style.TextAppearance_Blanc_TextM),
						0,
						messageText.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}
			setMessage(messageSpan)

			// Without negativeText only a positive button exists, using listener kind 0. Otherwise
			// both buttons exist, using kinds 1 and 2. Kinds 0 and 1 behave the same.
			if (negativeText == null) {
				this
					.setPositiveButton(doneText, DialogButtonListener(this@ConfirmDialog, 0))
					.create()
			} else {
				this
					.setPositiveButton(doneText, DialogButtonListener(this@ConfirmDialog, 1))
					.setNegativeButton(negativeText, DialogButtonListener(this@ConfirmDialog, 2))
					.create()
			}
		}

	fun show() {
		dialog.show()
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
			.setTextColor(ChatHelpers.resolveThemeAttr(R.attr.textPrimary, context))
	}
}
