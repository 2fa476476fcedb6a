// Stand-in for AndroidPdfViewer's PDFView (the library is served by no registry here). It renders the
// pages with the platform's PdfRenderer into a scrolling column (or row) of images.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import java.io.IOException

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private var pages: LinearLayout? = null
    private var scroller: ViewGroup? = null
    private var zoomed = false

    /** The number of pages of the loaded document; 0 before loading or when it failed. */
    var pageCount: Int = 0
        private set

    /** The error of the last load, or null when it succeeded. */
    var loadError: Throwable? = null
        private set

    /** Starts describing how the document at [uri] (a content: or file: uri) is shown. */
    fun fromUri(uri: Uri): Configurator = Configurator(uri)

    inner class Configurator internal constructor(private val uri: Uri) {
        private var defaultPage = 0
        private var enableSwipe = true
        private var swipeHorizontal = false
        private var enableDoubleTap = true
        private var annotationRendering = false
        private var password: String? = null
        private var scrollHandle: ScrollHandle? = null
        private var antialiasing = true
        private var spacing = 0

        fun defaultPage(page: Int): Configurator = apply { defaultPage = page }

        fun enableSwipe(enable: Boolean): Configurator = apply { enableSwipe = enable }

        fun swipeHorizontal(horizontal: Boolean): Configurator = apply { swipeHorizontal = horizontal }

        fun enableDoubleTap(enable: Boolean): Configurator = apply { enableDoubleTap = enable }

        /** PdfRenderer draws a page's annotations only in print mode, which this flag selects. */
        fun enableAnnotationRendering(enable: Boolean): Configurator = apply { annotationRendering = enable }

        /** PdfRenderer cannot open encrypted documents, so a password makes the load fail. */
        fun password(password: String?): Configurator = apply { this.password = password }

        fun scrollHandle(handle: ScrollHandle?): Configurator = apply { scrollHandle = handle }

        fun enableAntialiasing(enable: Boolean): Configurator = apply { antialiasing = enable }

        /** Space between pages, in dp. */
        fun spacing(spacing: Int): Configurator = apply { this.spacing = spacing }

        fun load() {
            show(this)
        }

        internal fun render(): List<Bitmap> {
            if (password != null) throw IOException("Encrypted documents are not supported")
            val descriptor = when (uri.scheme) {
                "file" -> ParcelFileDescriptor.open(java.io.File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
                else -> context.contentResolver.openFileDescriptor(uri, "r")
                    ?: throw IOException("Cannot open $uri")
            }
            PdfRenderer(descriptor).use { renderer ->
                val targetWidth = (if (width > 0) width else resources.displayMetrics.widthPixels)
                    .coerceAtLeast(1)
                return (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).use { page ->
                        val height = (targetWidth.toLong() * page.height / page.width.coerceAtLeast(1))
                            .toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        val mode = if (annotationRendering) {
                            PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                        } else {
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        }
                        page.render(bitmap, null, null, mode)
                        bitmap
                    }
                }
            }
        }

        internal val settings get() = Settings(defaultPage, enableSwipe, swipeHorizontal, enableDoubleTap,
            scrollHandle, antialiasing, spacing)
    }

    internal class Settings(
        val defaultPage: Int,
        val enableSwipe: Boolean,
        val swipeHorizontal: Boolean,
        val enableDoubleTap: Boolean,
        val scrollHandle: ScrollHandle?,
        val antialiasing: Boolean,
        val spacing: Int,
    )

    private fun show(configurator: Configurator) {
        recycle()
        val settings = configurator.settings
        val bitmaps = try {
            configurator.render().also { loadError = null }
        } catch (e: Exception) {
            loadError = e
            emptyList()
        }
        pageCount = bitmaps.size
        val gap = (settings.spacing * resources.displayMetrics.density).toInt()
        val column = LinearLayout(context).apply {
            orientation = if (settings.swipeHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        bitmaps.forEachIndexed { index, bitmap ->
            val image = ImageView(context).apply {
                setImageBitmap(bitmap)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                (drawable as? android.graphics.drawable.BitmapDrawable)?.setFilterBitmap(settings.antialiasing)
            }
            val params = LinearLayout.LayoutParams(
                if (settings.swipeHorizontal) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            if (index > 0) {
                if (settings.swipeHorizontal) params.leftMargin = gap else params.topMargin = gap
            }
            column.addView(image, params)
        }
        val scrollView: ViewGroup = if (settings.swipeHorizontal) {
            object : HorizontalScrollView(context) {
                override fun onInterceptTouchEvent(ev: MotionEvent) = settings.enableSwipe && super.onInterceptTouchEvent(ev)
                override fun onTouchEvent(ev: MotionEvent) = settings.enableSwipe && super.onTouchEvent(ev)
            }
        } else {
            object : ScrollView(context) {
                override fun onInterceptTouchEvent(ev: MotionEvent) = settings.enableSwipe && super.onInterceptTouchEvent(ev)
                override fun onTouchEvent(ev: MotionEvent) = settings.enableSwipe && super.onTouchEvent(ev)
            }
        }
        scrollView.addView(column, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pages = column
        scroller = scrollView
        if (settings.enableDoubleTap) {
            val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    toggleZoom(e.x, e.y)
                    return true
                }
            })
            scrollView.setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
        }
        settings.scrollHandle?.setupLayout(this)
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            settings.scrollHandle?.setScroll(positionOffset())
        }
        val page = settings.defaultPage.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
        scrollView.post { jumpTo(page) }
    }

    /** Scrolls so that page [page] (from 0) starts at the top (or left) edge. */
    fun jumpTo(page: Int) {
        val column = pages ?: return
        val target: View = column.getChildAt(page) ?: return
        when (val view = scroller) {
            is ScrollView -> view.scrollTo(0, target.top)
            is HorizontalScrollView -> view.scrollTo(target.left, 0)
        }
    }

    private fun positionOffset(): Float {
        val view = scroller ?: return 0f
        val column = pages ?: return 0f
        return if (view is HorizontalScrollView) {
            val range = column.width - view.width
            if (range <= 0) 0f else view.scrollX.toFloat() / range
        } else {
            val range = column.height - view.height
            if (range <= 0) 0f else view.scrollY.toFloat() / range
        }
    }

    private fun toggleZoom(x: Float, y: Float) {
        val column = pages ?: return
        zoomed = !zoomed
        val scale = if (zoomed) ZOOM else 1f
        column.pivotX = x + (scroller?.scrollX ?: 0)
        column.pivotY = y + (scroller?.scrollY ?: 0)
        column.scaleX = scale
        column.scaleY = scale
    }

    /** Drops the rendered pages. */
    fun recycle() {
        pages?.let { column ->
            for (i in 0 until column.childCount) {
                ((column.getChildAt(i) as? ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable)
                    ?.bitmap?.recycle()
            }
        }
        removeAllViews()
        pages = null
        scroller = null
        zoomed = false
        pageCount = 0
    }

    private companion object {
        const val ZOOM = 2.5f
    }
}
