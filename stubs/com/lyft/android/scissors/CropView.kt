// Stand-in for Lyft Scissors' CropView (the library is served by no registry here): an image view
// with a crop viewport in which the bitmap can be moved and pinch-zoomed.
package com.lyft.android.scissors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    /** Width over height of the viewport; 0 or less makes the viewport fill the padded view. */
    var viewportRatio: Float = 0f
        set(value) {
            field = value
            d.resize(width, height)
            invalidate()
        }

    /** The viewport and the bitmap's place in it. */
    @JvmField
    val d: TouchManager = TouchManager()

    /** The bitmap shown, or null when none is set. */
    @JvmField
    var v: Bitmap? = null

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            d.zoom(detector.scaleFactor, detector.focusX, detector.focusY)
            invalidate()
            return true
        }
    })
    private var lastX = 0f
    private var lastY = 0f

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        setImageBitmapInternal((drawable as? BitmapDrawable)?.bitmap)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        setImageBitmapInternal(bm)
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun setImageBitmapInternal(bitmap: Bitmap?) {
        // ImageView's constructor may set an image before this class's fields exist.
        if (d == null) return
        v = bitmap
        d.fit(bitmap)
        invalidate()
    }

    /**
     * The part of the bitmap inside the viewport, as the person moved and zoomed it, in a new
     * bitmap of the viewport's size; the whole bitmap while the view is not laid out yet; null
     * when no bitmap is shown.
     */
    fun crop(): Bitmap? {
        val bitmap = v ?: return null
        if (d.h == 0 || d.i == 0) return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val cropped = Bitmap.createBitmap(d.h, d.i, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cropped)
        // The viewport is centred in the view: move its top left corner to the new bitmap's.
        canvas.translate(-(width - d.h) / 2f, -(height - d.i) / 2f)
        canvas.drawBitmap(bitmap, d.matrix, bitmapPaint)
        return cropped
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        d.resize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        if (v == null) {
            super.onDraw(canvas)
            return
        }
        a(canvas)
    }

    /** Draws the bitmap where the viewport shows it, onto [canvas] in view coordinates. */
    fun a(canvas: Canvas) {
        val bitmap = v ?: return
        canvas.drawBitmap(bitmap, d.matrix, bitmapPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (v == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                d.move(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        return true
    }

    /**
     * The viewport, centred in the view, of [h] by [i] pixels, and the matrix that places the
     * bitmap: the bitmap always covers the viewport, zoomed between covering it and [MAX_ZOOM]
     * times that.
     */
    inner class TouchManager {
        /** Viewport width in pixels. */
        @JvmField
        var h: Int = 0

        /** Viewport height in pixels. */
        @JvmField
        var i: Int = 0

        val matrix = Matrix()
        private var minScale = 1f
        private var scale = 1f
        private var dx = 0f
        private var dy = 0f

        internal fun resize(viewWidth: Int, viewHeight: Int) {
            val availableWidth = (viewWidth - paddingLeft - paddingRight).coerceAtLeast(0)
            val availableHeight = (viewHeight - paddingTop - paddingBottom).coerceAtLeast(0)
            if (viewportRatio > 0f && availableHeight > 0) {
                if (availableWidth.toFloat() / availableHeight > viewportRatio) {
                    i = availableHeight
                    h = (availableHeight * viewportRatio).toInt()
                } else {
                    h = availableWidth
                    i = (availableWidth / viewportRatio).toInt()
                }
            } else {
                h = availableWidth
                i = availableHeight
            }
            fit(v)
        }

        internal fun fit(bitmap: Bitmap?) {
            if (bitmap == null || h == 0 || i == 0) {
                matrix.reset()
                return
            }
            minScale = maxOf(h.toFloat() / bitmap.width, i.toFloat() / bitmap.height)
            scale = minScale
            dx = 0f
            dy = 0f
            update()
        }

        internal fun move(byX: Float, byY: Float) {
            dx += byX
            dy += byY
            update()
        }

        internal fun zoom(factor: Float, focusX: Float, focusY: Float) {
            val newScale = (scale * factor).coerceIn(minScale, minScale * MAX_ZOOM)
            val applied = newScale / scale
            // Keeps the point under the focus where it is.
            val centreX = width / 2f + dx
            val centreY = height / 2f + dy
            dx += (focusX - centreX) * (1 - applied)
            dy += (focusY - centreY) * (1 - applied)
            scale = newScale
            update()
        }

        private fun update() {
            val bitmap = v ?: return
            val scaledWidth = bitmap.width * scale
            val scaledHeight = bitmap.height * scale
            // The bitmap may not uncover any edge of the viewport.
            val maxX = ((scaledWidth - h) / 2).coerceAtLeast(0f)
            val maxY = ((scaledHeight - i) / 2).coerceAtLeast(0f)
            dx = dx.coerceIn(-maxX, maxX)
            dy = dy.coerceIn(-maxY, maxY)
            matrix.reset()
            matrix.postScale(scale, scale)
            matrix.postTranslate(
                width / 2f - scaledWidth / 2 + dx,
                height / 2f - scaledHeight / 2 + dy,
            )
        }
    }

    private companion object {
        const val MAX_ZOOM = 10f
    }
}
