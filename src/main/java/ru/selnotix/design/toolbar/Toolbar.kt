/*
 * Material toolbar that makes sure a title view exists, finds that TextView among its children
 * once at construction, and makes it multi-line with a fixed line height.
 */
package ru.selnotix.design.toolbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar

import java.util.Collections

import ru.selnotix.design.ViewUtils as ChatHelpers

open class Toolbar : MaterialToolbar {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Orders by rendered text width, so Collections.min picks the narrowest TextView whose text
     * matches the title.
     */
    private val comparator: Comparator<TextView> = Comparator { tv1, tv2 ->
        tv1.paint.measureText(tv1.text.toString()).compareTo(tv2.paint.measureText(tv2.text.toString()))
    }

    init {
        if (title.isNullOrEmpty()) {
            // A non-empty title makes the toolbar create its title TextView, which the titleView
            // lookup below depends on; init blocks and property initializers run in declaration
            // order.
            title = " "
        }
    }

    // The child TextView that shows the current title, if any
    private val titleView: TextView? =
        title
            .let { title ->
                (0 until childCount)
                    .map { getChildAt(it) }
                    .filterIsInstance<TextView>()
                    .filter { TextUtils.equals(it.text, title) }
                    .takeIf { it.isNotEmpty() }
            }
            ?.let { Collections.min(it, comparator) }

    fun setTitleSingleLine(singleLine: Boolean) {
        titleView?.isSingleLine = singleLine
    }

    init {
        setTitleSingleLine(false)
        // With a multiplier of 0, line height equals only the added amount, here 34 dp converted
        // to pixels.
        titleView?.setLineSpacing(
            ChatHelpers.dpToPxFloat(34f),
            DEFAULT_VALUE.toFloat()
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0f
    }
}
