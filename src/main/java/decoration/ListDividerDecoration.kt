package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A [androidx.recyclerview.widget.RecyclerView.ItemDecoration] that draws [drawable] as a divider
 * between items of a [LinearLayoutManager] or [StaggeredGridLayoutManager], in either orientation.
 * Optionally a divider is also drawn before the first and after the last item.
 */
class ListDividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * Drawable used as the divider. Nothing is drawn while it is `null`.
     */
    @JvmField
    var drawable: Drawable? = null

    /**
     * Whether a divider is drawn before the first item.
     */
    @JvmField
    var showFirstDivider = false

    /**
     * Whether a divider is drawn after the last item.
     */
    @JvmField
    var showLastDivider = false

    /**
     * Orientation taken from the layout manager, `-1` until it has been resolved.
     */
    @JvmField
    var orientation = -1

    /**
     * Draws the divider drawable within the given bounds.
     *
     * @param canvas The [Canvas] onto which the divider will be drawn
     * @param parent The RecyclerView onto which dividers are being added
     */
    fun drawDivider(
        canvas: Canvas,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parent: RecyclerView,
        view: View
    ) {
        val dividerDrawable = drawable
        // Throws if drawable is null; onDrawOver only calls this after checking drawable.
        dividerDrawable!!.setBounds(left, top, right, bottom)
        dividerDrawable.draw(canvas)
    }

    /**
     * Detects the orientation from the [RecyclerView]'s layout manager. To be used by
     * all drawing and sizing calculations. Also validates that the layout manager is a
     * [LinearLayoutManager] or a [StaggeredGridLayoutManager].
     *
     * @return The current orientation.
     */
    fun resolveOrientation(parent: RecyclerView): Int {
        // The orientation is resolved once and cached. Set it back to -1 so it is read again after
        // the layout manager's orientation changes.
        if (orientation == -1) {
            val lm = parent.layoutManager
            if (lm is LinearLayoutManager) {
                orientation = lm.orientation
            } else if (lm is StaggeredGridLayoutManager) {
                val lm1 = lm
                orientation = lm1.orientation
            } else {
                // This also throws when no layout manager is set, since a null layoutManager
                // matches neither type.
                throw IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager."
                )
            }
        }

        return orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val divider = drawable ?: return

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offset, and neither does adapter position 0
        // unless showFirstDivider is set.
        if (childAdapterPosition == RecyclerView.NO_POSITION
            || childAdapterPosition == 0 && !showFirstDivider
        ) {
            return
        }

        val orientation = if (orientation == -1) {
            resolveOrientation(parent)
        } else {
            orientation
        }

        val showLast = showLastDivider
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Each item reserves divider space on its leading side: a 2px-high drawable gives
            // every item 2px above it.
            outRect.top = divider.intrinsicHeight
            // Only the last adapter item also reserves trailing space, for the divider drawn after
            // it.
            if (showLast && childAdapterPosition == state.itemCount - 1) {
                outRect.bottom = outRect.top
            }
        } else {
            //horizontal
            outRect.left = divider.intrinsicWidth
            if (showLast && childAdapterPosition == state.itemCount - 1) {
                outRect.right = outRect.left
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable
        if (divider == null) {
            super.onDrawOver(canvas, parent, state)
            return
        }


        val orientation = if (orientation == -1) {
            resolveOrientation(parent)
        } else {
            orientation
        }

        val childCount = parent.childCount
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        val size: Int
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.intrinsicHeight
            // A vertical list's dividers span the padded width; a horizontal list's span the
            // padded height.
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
        } else { //horizontal
            size = divider.intrinsicWidth
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
        }


        // Index 0 is the first attached child, which is adapter position 0 only when the list is
        // scrolled to the start.
        var i = if (showFirstDivider) 0 else 1
        while (i < childCount) {
            val child = parent.getChildAt(i)
            val params =
                child.layoutParams as RecyclerView.LayoutParams

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider fills the space reserved above the top margin. With child.top 100,
                // topMargin 8 and size 2, it covers 90 to 92.
                top = child.top - params.topMargin - size
                bottom = top + size
            } else { //horizontal
                left = child.left - params.leftMargin - size
                right = left + size
            }
            drawDivider(canvas, left, top, right, bottom, parent, child)
            i++
        }


        if (showLastDivider) {
            if (childCount > 0) {
                val child = parent.getChildAt(childCount - 1)
                val childAdapterPosition = parent.getChildAdapterPosition(child)
                // The trailing divider is drawn only when the last attached child is the last
                // adapter item, i.e. the end of the list is on screen.
                if (childAdapterPosition == state.itemCount - 1) {
                    val params =
                        child.layoutParams as RecyclerView.LayoutParams
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // The divider starts just past the bottom margin, inside the bottom offset
                        // given to the last item.
                        top = child.bottom + params.bottomMargin
                        bottom = top + size
                    } else { //horizontal
                        left = child.right + params.rightMargin
                        right = left + size
                    }
                    drawDivider(canvas, left, top, right, bottom, parent, child)
                }
            }
        }
    }
}
