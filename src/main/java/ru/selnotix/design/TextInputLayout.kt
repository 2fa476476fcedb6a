/*
 * Extends the Material text input layout with an app-styled error line, error coloring and a
 * locked look when disabled. setError and setErrorWithoutText flip hasError, which adds
 * state_error to the drawable state, recolors hint, prefix, suffix, counter and placeholder,
 * informs the ErrorAwareEditText and sets the background's bottom inset. That inset makes the
 * background stop above the HelpTextView holding the message. setBackground wraps any background
 * in an InsetClipDrawable so the inset can change at each layout. The end icon present when the
 * loading drawable is first built is saved, swapped for a lock while disabled and restored when
 * enabled.
 */
package ru.selnotix.design

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import app.ui3.InsetClipDrawable
import edittext.ErrorAwareEditText
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R

class TextInputLayout(context: Context, attrs: AttributeSet?)
    : com.google.android.material.textfield.TextInputLayout(context, attrs) {

    private lateinit var errorTextView: HelpTextView

    private var loadingDrawable: IndeterminateDrawable<CircularProgressIndicatorSpec>? = null
    /**
     * Filled the first time initLoadingIndicator runs and restored by setEnabled(true), which
     * falls back to END_ICON_CUSTOM when the mode is null.
     */
    var savedEndIconDrawable: Drawable? = null
    var savedEndIconMode: Int? = null
    private lateinit var lockedTextIcon: Drawable

    private val clearIcon = ResourcesCompat.getDrawable(this.context.resources, R.drawable.ic_delete_24, this.context.theme)

    /** The end icon that clears the field. */
    val clearIconDrawable: Drawable? get() = clearIcon

    /** The spinning end icon shown while the field's value is being checked. */
    val progressIndicatorDrawable: Drawable?
        get() {
            // Builds the spinner on first access, so this getter returns it from then on.
            initLoadingIndicator()
            return loadingDrawable
        }

    private val prefixTextColor: Int?
    private val suffixTextColor: Int?

    private var errorTextEnabled: Boolean = true
    /**
     * True while an error is shown, with or without text; drawable state, colors and the
     * background inset all read it.
     */
    private var hasError: Boolean = false

    private var placeholderPending = false
    private var hintAnimating = false

    init {
        val context = this.context
        resetIconMinHeight(this)

        // The error line is added as the last child of the vertical layout and stays hidden until
        // setError gets non-empty text.
        errorTextView = HelpTextView(context)
        errorTextView.isEnabled = isEnabled
        errorTextView.lineColor = ChatHelpers.resolveThemeAttr(R.attr.borderDividerNegative, context)
        errorTextView.setTextColor(ChatHelpers.resolveThemeAttr(R.attr.textNegative, context))
        errorTextView.visibility = GONE
        addView(
            errorTextView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = ChatHelpers.dpToPx(28)
                leftMargin = ChatHelpers.dpToPx(10)
            }
        )

        // Style colors are kept so setSecondaryTextError can restore them once the error clears.
        prefixTextColor = prefixTextView.currentTextColor
        suffixTextColor = suffixTextView.currentTextColor
        suffixTextView.visibility = VISIBLE

        // Applies the same inset rule as onLayout after each layout change, and only when the
        // background is an InsetClipDrawable.
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (background !is InsetClipDrawable) return@addOnLayoutChangeListener
            val insetDrawable = background as InsetClipDrawable
            if (hasError && errorTextEnabled) {
                val lp = errorTextView.layoutParams as LinearLayout.LayoutParams
                // Example where dpToPx(28) is 28 and dpToPx(4) is 4, with paddingBottom 0 and a 40
                // px error line: 0 + 40 + 14 - 4 = 50 px inset from the bottom.
                val bottomEdge = paddingBottom + errorTextView.height +
                    lp.topMargin / 2 - ChatHelpers.dpToPx(4)
                insetDrawable.insetBottom = bottomEdge
            } else {
                insetDrawable.insetBottom = 0
            }
        }

        initLoadingIndicator()

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        // Focusing the layout itself hands focus to the edit text when one is attached.
        setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) editText?.requestFocus()
        }
    }

    /**
     * With an error, placeholder, counter and suffix use the negative secondary color and prefix
     * the negative color; without one, prefix and suffix go back to the colors saved in init.
     */
    private fun setSecondaryTextError(isError: Boolean) {
        val negativeSecondaryColor = ChatHelpers.resolveThemeAttr(R.attr.textNegativeSecondary, context)
        val secondaryColor = ChatHelpers.resolveThemeAttr(R.attr.textSecondary, context)
        val currentSuffixTextColor: Int
        val currentPrefixTextColor: Int
        if (isError) {
            setPlaceholderTextColor(ColorStateList.valueOf(negativeSecondaryColor))
            setCounterTextColor(ColorStateList.valueOf(negativeSecondaryColor))
            currentSuffixTextColor = negativeSecondaryColor
            currentPrefixTextColor = ChatHelpers.resolveThemeAttr(R.attr.textNegative, context)
        } else {
            setPlaceholderTextColor(ColorStateList.valueOf(secondaryColor))
            setCounterTextColor(ColorStateList.valueOf(secondaryColor))
            currentSuffixTextColor = suffixTextColor ?: secondaryColor
            currentPrefixTextColor = prefixTextColor ?: secondaryColor
        }

        setSuffixTextColor(ColorStateList.valueOf(currentSuffixTextColor))
        setPrefixTextColor(ColorStateList.valueOf(currentPrefixTextColor))
    }

    private fun initLoadingIndicator() {
        // The early return keeps the saved end icon from being overwritten by the lock icon that
        // setEnabled(false) installs.
        if (loadingDrawable != null) return

        savedEndIconDrawable = getEndIconDrawable()
        savedEndIconMode = getEndIconMode()

        // Spinner is 24 dp across, with a 4 px track and no show animation.
        val spec = CircularProgressIndicatorSpec(context, null)
        spec.indicatorSize = ChatHelpers.dpToPx(24)
        spec.trackThickness = 4
        spec.showAnimationBehavior = 0
        loadingDrawable = IndeterminateDrawable.createCircularDrawable(context, spec)
        lockedTextIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_lock_24dp,
            context.theme
        )!!
    }

    private fun updateHintColor() {
        // An error takes priority over the enabled state, so a disabled field with an error still
        // gets the negative hint color.
        val colorIndex = when {
            hasError -> R.attr.textNegativeSecondary
            isEnabled -> R.attr.textSecondary
            else -> R.attr.textDisabled
        }
        setDefaultHintTextColor(ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(colorIndex, context)))
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested only when hasError is true, to hold state_error; otherwise
        // the base states pass through unchanged.
        val additionalAttr = 1
        var mergedExtraSpace = extraSpace + additionalAttr
        if (hasError) {
            val drawableState = super.onCreateDrawableState(mergedExtraSpace)
            return mergeDrawableStates(drawableState, intArrayOf(R.attr.state_error))
        }
        return super.onCreateDrawableState(extraSpace)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        (background as? InsetClipDrawable)?.apply {
            if (hasError && errorTextEnabled) {
                val lp = errorTextView.layoutParams as LinearLayout.LayoutParams
                val bottomEdge = paddingBottom + errorTextView.height +
                        lp.topMargin / 2 - ChatHelpers.dpToPx(4)
                insetBottom = bottomEdge
            } else {
                insetBottom = 0
            }
        }
    }

    override fun setBackground(background: Drawable?) {
        if (background != null) {
            // Every non-null background is wrapped so the error inset can clip it; level 10000 is
            // the top of the drawable level range.
            val backgroundDrawable = InsetClipDrawable(background, Gravity.TOP, 2)
            backgroundDrawable.level = 10000
            super.setBackground(backgroundDrawable)
        } else {
            super.setBackground(background)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Called first so lockedTextIcon is assigned before the disabled branch reads it.
        initLoadingIndicator()
        super.setEnabled(enabled)
        updateHintColor()
        if (enabled) {
            endIconMode = savedEndIconMode ?: END_ICON_CUSTOM
            setEndIconDrawable(savedEndIconDrawable)
        } else {
            endIconMode = END_ICON_CUSTOM
            endIconDrawable = lockedTextIcon
            // An empty listener makes tapping the lock icon do nothing.
            setEndIconOnClickListener { }
        }
    }

    /**
     * Null or empty text clears the error, and the edit text must be an ErrorAwareEditText or the
     * cast throws. Drawable state refreshes only when hasError changes; a shown error asks for the
     * whole field to be brought on screen half a second later.
     */
    override fun setError(errorText: CharSequence?) {
        errorTextView.text = errorText

        val showError = !errorText.isNullOrEmpty()

        val editText = getEditText() as ErrorAwareEditText
        editText.setError(showError)
        if (showError != hasError) {
            hasError = showError
            refreshDrawableState()
            refreshEndIconDrawableState()
        }
        if (hasError) {
            errorTextView.visibility = VISIBLE
            postDelayed({
                requestRectangleOnScreen(Rect(0, 0, width, height))
            }, DateUtils.SECOND_IN_MILLIS / 2)
        } else {
            errorTextView.visibility = GONE
        }

        setSecondaryTextError(hasError)
        updateHintColor()
        refreshEndIconDrawableState()
    }

    /**
     * Sets the error flag without changing errorTextView, and with errorTextEnabled false the
     * background inset stays 0; passing false turns error text back on and clears the flag.
     */
    fun setErrorWithoutText(isErrorWithoutText: Boolean) {
        errorTextEnabled = !isErrorWithoutText

        if (isErrorWithoutText != hasError) {
            val editText = getEditText() as ErrorAwareEditText
            editText.setError(isErrorWithoutText)

            hasError = isErrorWithoutText
            refreshDrawableState()

            refreshEndIconDrawableState()
            if (hasError) {
                postDelayed({
                    requestRectangleOnScreen(Rect(0, 0, width, height))
                }, DateUtils.SECOND_IN_MILLIS / 2)
            }
        }
        setSecondaryTextError(hasError)
        updateHintColor()
        refreshEndIconDrawableState()
    }

    companion object {
        private const val defaultIndex = 0

        /**
         * Walks the view tree depth first and sets minimumHeight 0 on each CheckableImageButton,
         * the class Material uses for its field icons; defaultIndex serves as both start index and
         * height.
         */
        fun resetIconMinHeight(container: ViewGroup) {
            var index = defaultIndex
            while (index < container.childCount) {
                val view = container.getChildAt(index)
                if (view is ViewGroup) resetIconMinHeight(view)
                else if (view is CheckableImageButton) {
                    view.minimumHeight = defaultIndex
                }
                ++index
            }
        }

    }
}
