/*
 * Marks a PIN error on the label for as long as an animation runs. At the start, the label takes
 * the error background tint and the negative text colour from the PinInput's theme. At the end, it
 * returns to the active tint and primary text, and the entered PIN is cleared.
 */
package pin2

import android.animation.Animator
import android.content.res.ColorStateList
import android.widget.TextView
import ru.selnotix.design.pin.PinInput
import ru.selnotix.sol.R
import theme.resolveThemeAttr as resolveColorAttr

class PinAnimationListener(
	val label: TextView,
	val pinInput: PinInput
) : Animator.AnimatorListener {
	override fun onAnimationStart(animation: Animator) {
		label.backgroundTintList = ColorStateList.valueOf(
			resolveColorAttr(R.attr.elementsBackgroundError, pinInput.context)
		)
		label.setTextColor(
			resolveColorAttr(R.attr.textNegative, pinInput.context)
		)
	}

	override fun onAnimationEnd(animation: Animator) {
		label.backgroundTintList = ColorStateList.valueOf(
			resolveColorAttr(R.attr.elementsBackgroundActive, pinInput.context)
		)
		label.setTextColor(
			resolveColorAttr(R.attr.textPrimary, pinInput.context)
		)
		pinInput.clearPin()
	}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}
}
