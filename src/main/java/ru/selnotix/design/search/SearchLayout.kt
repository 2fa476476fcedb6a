/*
 * Search panel whose own views come from an inflated binding: a text field with a placeholder, a
 * nested scroll area and a result placeholder. Construction reads three styled attributes for the
 * placeholder, input type and background. It then sets a flag so that children added later, such
 * as XML children of this layout, go into the result placeholder.
 */
package ru.selnotix.design.search

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.textfield.TextInputEditText

import app.ui3.AttrIds

import ru.selnotix.design.ViewUtils as ChatHelpers

import ru.selnotix.design.databinding.LayoutSearchBinding
import ru.selnotix.sol.R

class SearchLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated before initialized is set, so the binding's own views pass through addView while
     * the flag is still false and attach to this layout itself.
     */
    private val viewBinding = LayoutSearchBinding.inflate(LayoutInflater.from(context), this)
    val editText: TextInputEditText get() = viewBinding.search
    var placeholderText: CharSequence?
        get() = viewBinding.searchLayout.placeholderText
        set(value) {
            viewBinding.searchLayout.placeholderText = value
        }

    // Once set, further children go into the result placeholder instead of this layout
    private var initialized = false

    init {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, AttrIds.dimenAttrs, 0, 0)
            // Index 2 holds either a string resource or literal text; a resource id of 0 means
            // literal text, which is applied only when present.
            val placeholderId = typedArray.getResourceId(2, 0)
            if (placeholderId == 0) {
                val text = typedArray.getText(2)
                if (text != null) {
                    placeholderText = text
                }
            } else {
                placeholderText = context.getString(placeholderId)
            }
            viewBinding.search.setInputType(typedArray.getInt(0, InputType.TYPE_CLASS_TEXT))
            // Attribute 1 defaults to true, which gives the drawable background; false uses the
            // theme's backgroundScreenModal color.
            if (typedArray.getBoolean(1, true)) {
                setBackgroundResource(R.drawable.bottom_sheet)
            } else {
                setBackgroundColor(ChatHelpers.resolveThemeAttr(R.attr.backgroundScreenModal, context))
            }
            typedArray.recycle()
        }
        this.initialized = true
    }


    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            viewBinding.resultPlaceholder.addView(child)
        } else {
            super.addView(child, index, params)
        }
    }
    /**
     * Always returns true, so touches are consumed here and do not reach views behind the panel.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true
    }
    fun setOnScrollChangeListenerToNestedScroll(listener: NestedScrollView.OnScrollChangeListener) {
        viewBinding.nestedScroll.setOnScrollChangeListener(listener)
    }
}
