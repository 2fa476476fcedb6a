/*
 * Shows a PIN keypad of ten digit keys, a combined delete/Touch ID key and an exit key, and
 * forwards each tap to keyboardListener as a KeyPress. The exit text and the Touch ID flag come
 * from two styled XML attributes. The combined key's icon and the KeyPress it sends both depend on
 * hasTouchIdButton and touchIdMode. Its icon is recalculated only when hasTouchIdButton is set or
 * when the view is built.
 */
package ru.selnotix.design.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.keypad.KeyListener
import app.keypad.KeyPress
import ru.selnotix.design.databinding.ViewPinKeyboardBinding
import ru.selnotix.sol.R
import app.ui3.AttrIds

class KeyboardView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var keyboardListener: KeyListener? = null

    /**
     * The setter refreshes the combined key's icon at once, so assigning this after inflation
     * keeps the icon in step.
     */
    var hasTouchIdButton = false
        set(value) {
            field = value
            updateCleanButtonIcon()
        }

    private var exitButtonText = ""

    companion object {
        private const val DEFAULT_STATE = 0
    }

    var touchIdMode: Int = DEFAULT_STATE

    private val binding = ViewPinKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            // Index 0 of the obtained array is read as the exit text and index 1 as the Touch ID
            // flag, following the order of AttrIds.colorAttrs.
            val attributes = context.theme.obtainStyledAttributes(it, AttrIds.colorAttrs, 0, 0)
            try {
                exitButtonText = attributes.getString(0) ?: ""
                hasTouchIdButton = attributes.getBoolean(1, false)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                attributes.recycle()
            }
        }

        // This runs even when attrs is null, so the exit key starts hidden because its text is
        // empty.
        setExitButtonText(exitButtonText)
        // This is needed when attrs is null, because the hasTouchIdButton setter never ran in that
        // case.
        updateCleanButtonIcon()

        listOf(
            binding.value0, binding.value1, binding.value2, binding.value3, binding.value4,
            binding.value5, binding.value6, binding.value7, binding.value8, binding.value9,
            binding.cleanOrTouchId, binding.exit
        ).forEach {
            // One listener serves all twelve keys and maps the clicked view's id to a KeyPress.
            // Any unmatched id yields NONE_KEY.
            it.setOnClickListener { v ->
                keyboardListener?.onKey(
                    when (v.id) {
                        R.id.value0 -> KeyPress.CHAR_0
                        R.id.value1 -> KeyPress.CHAR_1
                        R.id.value2 -> KeyPress.CHAR_2
                        R.id.value3 -> KeyPress.CHAR_3
                        R.id.value4 -> KeyPress.CHAR_4
                        R.id.value5 -> KeyPress.CHAR_5
                        R.id.value6 -> KeyPress.CHAR_6
                        R.id.value7 -> KeyPress.CHAR_7
                        R.id.value8 -> KeyPress.CHAR_8
                        R.id.value9 -> KeyPress.CHAR_9
                        // The state is checked at click time, so it matches the icon chosen by
                        // updateCleanButtonIcon under the same condition.
                        R.id.cleanOrTouchId ->  if (hasTouchIdButton && touchIdMode == DEFAULT_STATE) KeyPress.TOUCH_ID_KEY else KeyPress.CLEAN_KEY
                        R.id.exit -> KeyPress.EXIT_KEY
                        else -> KeyPress.NONE_KEY
                    }
                )
            }
        }
    }

    private fun updateCleanButtonIcon() {
        val drawable = if (hasTouchIdButton && touchIdMode == DEFAULT_STATE) {
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_keyboard_touchid, context.theme)
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_keyboard_delete, context.theme)
        }
        binding.cleanOrTouchId.setImageDrawable(drawable)
    }

    fun setExitButtonText(exitButtonText: String) {
        this.exitButtonText = exitButtonText
        binding.exit.text = exitButtonText
        // INVISIBLE rather than GONE keeps the key's space, so the other keys do not shift when
        // the text is empty.
        binding.exit.visibility = if (exitButtonText.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Resolves the resource to a string and reuses the String overload, so visibility follows the
     * same rule.
     */
    fun setExitButtonText(@StringRes exitButtonTextRes: Int) {
        val text = context.getString(exitButtonTextRes)
        setExitButtonText(text)
    }
}
