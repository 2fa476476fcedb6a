/*
 * Shows a four-cell PIN field with a cursor and implements KeyListener by passing every key to a
 * PinPad built in init from this view, its text views and its cursor views. Each of the four
 * digitCells gets a MaskCharRunnable bound to its index. Those callbacks are removed from each
 * cell's handler when the view detaches. playErrorAnimation shakes the cells, and clearPin empties
 * the PinPad code and re-renders it.
 */
package ru.selnotix.design.pin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pin2.PinCodeEntered as ActionSelectHandler
import app.input.show
import app.keypad.KeyListener
import app.keypad.KeyPress
import app.keypad.PinPad
import mask.MaskCharRunnable
import pin2.OnPinInputListener
import pin2.PinActionRunner
import pin2.PinAnimationListener
import pin2.PinCellUpdater
import pin2.PinCharSlot
import pin2.PinType
import ru.selnotix.design.databinding.ViewPinInputBinding
import ru.selnotix.sol.R
import theme.resolveThemeAttr

class PinInput constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KeyListener {

    var onPinInputListener: OnPinInputListener? = null

    internal val mask = "•"
    internal val maskFilled = "•"
    var pinType = PinType.SEQUENCE

    /**
     * A global animator scale of 0 means the user turned animations off. A missing setting is
     * treated as enabled.
     */
    private val animationsEnabled = try {
        Settings.Global.getFloat(context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE) != 0f
    } catch (e: Settings.SettingNotFoundException) {
        true
    }

    /**
     * There are four slots, matching the four char and cursor views by index that MaskCharRunnable
     * receives.
     */
    internal val digitCells = listOf(
        PinCharSlot(mask),
        PinCharSlot(mask),
        PinCharSlot(mask),
        PinCharSlot(mask)
    )

    private val binding = ViewPinInputBinding.inflate(LayoutInflater.from(context), this)
    private val keyboardDelegate: PinPad

    init {
        val charTextViews = arrayOf(binding.char1, binding.char2, binding.char3, binding.char4)
        val charCursorViews = arrayOf(binding.cursor1, binding.cursor2, binding.cursor3, binding.cursor4)
        // The first cell starts empty while the others show the filled mask in the disabled text
        // colour, and only the first cursor is shown.
        for ((index, i) in charTextViews.withIndex()) {
            val first = index == 0
            if (first) {
                charTextViews.first().text = ""
            } else {
                i.text = maskFilled
                i.setTextColor(resolveThemeAttr(R.attr.textDisabled, context))
            }
        }
        charCursorViews.first().show()
        digitCells.withIndex().forEach { (index, cellState) ->
            cellState.callback = MaskCharRunnable(charTextViews, index, this@PinInput, cellState)
        }
        // keyboardDelegate has no initializer, so it must be assigned here, after the view arrays
        // exist.
        keyboardDelegate = PinPad(
            PinCellUpdater(this@PinInput, charTextViews, charCursorViews),
            ActionSelectHandler(this@PinInput, 10),
            PinActionRunner(this@PinInput, 0),
            PinActionRunner(this@PinInput, 1),
            PinActionRunner(this@PinInput, 2),
        )
    }

    /**
     * Returns PinPad's result unchanged.
     */
    override fun onKey(keyboardCommand: KeyPress): Int {
        return keyboardDelegate.onKey(keyboardCommand)
    }

    fun playErrorAnimation() {
        val animatorSet = AnimatorSet()
        // Neighbouring cells rotate in opposite directions, so the row appears to wobble.
        animatorSet.playTogether(
            createShakeAnimator(binding.char1, true),
            createShakeAnimator(binding.char2, false),
            createShakeAnimator(binding.char3, true),
            createShakeAnimator(binding.char4, false)
        )
        animatorSet.start()
    }

    fun clearPin() {
        keyboardDelegate.code = ""
        // The code is cleared first so that renderCode draws the empty state.
        keyboardDelegate.renderCode()
    }

    /**
     * Each animator runs four 100 ms passes, one plus repeatCount 3, reversing each time: 0→-9,
     * -9→0, 0→-9, -9→0. The view therefore ends upright after 400 ms. With animations off, the
     * target is 0, so the animator runs without visible motion.
     */
    private fun createShakeAnimator(target: TextView, toLeft: Boolean): ObjectAnimator {
        val directedRotationThreshold =
            if (toLeft) -9f else 9f
        // No rotation when system animations are turned off
        val rotationAmount = if (animationsEnabled) directedRotationThreshold else 0f

        // Build the seesaw animator that will 'shake' the text
        return ObjectAnimator.ofFloat(target, ROTATION, rotationAmount).apply {
            interpolator = LinearInterpolator()
            duration = 100L
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            addListener(PinAnimationListener(target, this@PinInput))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flag and removing pending callbacks stops MaskCharRunnable from running
        // against a detached view.
        digitCells.forEach { cellState ->
            cellState.scheduled = false
            cellState.handler.removeCallbacks(cellState.callback)
        }
    }
}
