/*
 * Redraws one PIN cell from its position, its character and the cursor state, choosing the text by
 * pinInput.pinType. An empty cell shows mask in the disabled colour, and a filled one uses the
 * primary colour.
 */
package pin2

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import ru.selnotix.design.pin.PinInput
import ru.selnotix.sol.R
import theme.resolveThemeAttr as resolveColorAttr

class PinCellUpdater(
	val pinInput: PinInput,
	val textViews: Array<TextView>,
	val cursors: Array<LottieAnimationView>
) : (Int, Char?, Boolean) -> Unit {
	override fun invoke(position: Int, char: Char?, cursorVisibility: Boolean) {
		// Clearing a DIGITS_TO_DOTS cell removes its pending callback and resets scheduled, so no
		// delayed callback stays queued for it.
		if (char == null && pinInput.pinType == PinType.DIGITS_TO_DOTS) {
			pinInput.digitCells[position].scheduled = false
			pinInput.digitCells[position].handler.removeCallbacks(pinInput.digitCells[position].callback)
		}

		textViews[position].text = char?.let {
			when (pinInput.pinType) {
				PinType.SEQUENCE -> it.toString()
				PinType.DOTS -> pinInput.maskFilled
				// The first character shows as itself and posts the cell's callback for 1000 ms. A
				// further redraw while scheduled is true removes that callback and shows
				// passwordChar. For example, typing 7 shows "7", and the next redraw of that cell
				// shows passwordChar.
				PinType.DIGITS_TO_DOTS -> {
					if (pinInput.digitCells[position].scheduled) {
						pinInput.digitCells[position].handler.removeCallbacks(pinInput.digitCells[position].callback)
						pinInput.digitCells[position].passwordChar
					} else {
						pinInput.digitCells[position].handler.postDelayed(pinInput.digitCells[position].callback, 1000)
						pinInput.digitCells[position].scheduled = true
						it.toString()
					}
				}
			}
		} ?: pinInput.mask

		val uiSetting = char?.let { R.attr.textPrimary } ?: R.attr.textDisabled
		textViews[position].setTextColor(
			resolveColorAttr(uiSetting, pinInput.context)
		)

		cursors[position].visibility = cursorVisibility.let { if (it) View.VISIBLE else View.GONE }
		// A visible cursor blanks the cell, overriding the text set above.
		if (cursorVisibility) {
			textViews[position].text = ""
		}
	}
}
