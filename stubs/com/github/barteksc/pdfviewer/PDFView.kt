// Stand-in for AndroidPdfViewer's PDFView (the library is served by no registry here). It shows the
// pages in a scrolling list, each rendered with the platform's PdfRenderer when it comes into view.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import java.io.File
import java.io.IOException

/**
 * Shows a PDF as a RecyclerView of page images: Configurator gathers the options, load() runs
 * show() on the calling thread, which opens the file with the platform's PdfRenderer, and
 * PageAdapter renders each page to a bitmap when it is bound. Unlike AndroidPdfViewer, which
 * decodes through Pdfium in a background task and reports failures to an error listener, loading
 * here is synchronous and a failure only sets loadError and leaves the view empty.
 */
class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var pages: RecyclerView? = null
    private var scrollHandle: ScrollHandle? = null
    private var zoomed = false

    /** The number of pages of the loaded document; 0 before loading or when loading failed. */
    val pageCount: Int
        get() = renderer?.pageCount ?: 0

    /** Why the last load failed, or null when it succeeded. */
    var loadError: Throwable? = null
        private set

    /** Starts describing how the document at [uri] (a content: or file: uri) is shown. */
    fun fromUri(uri: Uri): Configurator = Configurator(uri)

    inner class Configurator internal constructor(internal val uri: Uri) {
        internal var defaultPage = 0
        internal var enableSwipe = true
        internal var swipeHorizontal = false
        internal var enableDoubleTap = true
        internal var annotationRendering = false
        internal var password: String? = null
        internal var scrollHandle: ScrollHandle? = null
        internal var antialiasing = true
        internal var spacing = 0

        fun defaultPage(page: Int): Configurator = apply { defaultPage = page }

        fun enableSwipe(enable: Boolean): Configurator = apply { enableSwipe = enable }

        fun swipeHorizontal(horizontal: Boolean): Configurator = apply { swipeHorizontal = horizontal }

        fun enableDoubleTap(enable: Boolean): Configurator = apply { enableDoubleTap = enable }

        /** PdfRenderer draws annotations only in its print mode, which this flag selects. */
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
    }

    private fun show(configurator: Configurator) {
        recycle()
        try {
            // Unlike the library, which hands the password to Pdfium and opens encrypted files,
            // any non-null password fails the load here, even for a file that is not encrypted.
            if (configurator.password != null) throw IOException("Encrypted documents are not supported")
            val uri = configurator.uri
            val file = when (uri.scheme) {
                "file", null -> ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
                else -> context.contentResolver.openFileDescriptor(uri, "r") ?: throw IOException("Cannot open $uri")
            }
            descriptor = file
            renderer = PdfRenderer(file)
            loadError = null
        } catch (e: Throwable) {
            // A host without the platform's renderer (Robolectric) fails with an Error: no pages show.
            loadError = e
            closeDocument()
            return
        }

        val horizontal = configurator.swipeHorizontal
        val swipe = configurator.enableSwipe
        val list = RecyclerView(context)
        list.layoutManager = object : LinearLayoutManager(
            context,
            if (horizontal) HORIZONTAL else VERTICAL,
            false,
        ) {
            override fun canScrollVertically() = swipe && !horizontal && super.canScrollVertically()
            override fun canScrollHorizontally() = swipe && horizontal && super.canScrollHorizontally()
        }
        val gap = (configurator.spacing * resources.displayMetrics.density).toInt()
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    if (horizontal) outRect.left = gap else outRect.top = gap
                }
            }
        })
        list.adapter = PageAdapter(horizontal, configurator.annotationRendering, configurator.antialiasing)
        if (configurator.enableDoubleTap) {
            val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    toggleZoom(e.x, e.y)
                    return true
                }
            })
            list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    detector.onTouchEvent(e)
                    return false
                }
            })
        }
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pages = list

        scrollHandle = configurator.scrollHandle
        scrollHandle?.let { handle ->
            handle.setupLayout(this)
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    handle.setScroll(positionOffset(recyclerView, horizontal))
                }
            })
        }
        jumpTo(configurator.defaultPage)
    }

    /** Shows page [page] (from 0) at the start of the view. */
    fun jumpTo(page: Int) {
        val count = pageCount
        if (count == 0) return
        pages?.scrollToPosition(page.coerceIn(0, count - 1))
    }

    private fun positionOffset(list: RecyclerView, horizontal: Boolean): Float {
        val offset = if (horizontal) list.computeHorizontalScrollOffset() else list.computeVerticalScrollOffset()
        val range = if (horizontal) {
            list.computeHorizontalScrollRange() - list.computeHorizontalScrollExtent()
        } else {
            list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        }
        return if (range <= 0) 0f else offset.toFloat() / range
    }

    /**
     * The library zooms by pinch as well as double tap, in steps, re-rendering the pages at the
     * new zoom; here a double tap only toggles a 2.5x view scale about the tap point, which
     * stretches the same bitmaps.
     */
    private fun toggleZoom(x: Float, y: Float) {
        val list = pages ?: return
        zoomed = !zoomed
        val scale = if (zoomed) ZOOM else 1f
        list.pivotX = x
        list.pivotY = y
        list.scaleX = scale
        list.scaleY = scale
    }

    /** Renders each page when it is bound, at the list's width (or height, when horizontal). */
    private inner class PageAdapter(
        private val horizontal: Boolean,
        private val annotationRendering: Boolean,
        private val antialiasing: Boolean,
    ) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

        inner class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount(): Int = pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(parent.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = RecyclerView.LayoutParams(
                    if (horizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    if (horizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
            return PageHolder(image)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            releaseBitmap(holder.image)
            val document = renderer ?: return
            val bitmap = document.openPage(position).use { page ->
                val width: Int
                val height: Int
                if (horizontal) {
                    height = (pages?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels)
                    width = (height.toLong() * page.width / page.height.coerceAtLeast(1)).toInt()
                } else {
                    width = (pages?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels)
                    height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt()
                }
                val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                val mode = if (annotationRendering) {
                    PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                } else {
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                }
                page.render(bitmap, null, null, mode)
                bitmap
            }
            holder.image.setImageDrawable(BitmapDrawable(resources, bitmap).apply { isFilterBitmap = antialiasing })
        }

        override fun onViewRecycled(holder: PageHolder) {
            releaseBitmap(holder.image)
        }

        private fun releaseBitmap(image: ImageView) {
            val bitmap = (image.drawable as? BitmapDrawable)?.bitmap
            image.setImageDrawable(null)
            bitmap?.recycle()
        }
    }

    private fun closeDocument() {
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
    }

    /** Drops the pages and closes the document. */
    fun recycle() {
        scrollHandle?.destroyLayout()
        scrollHandle = null
        pages?.adapter = null
        removeAllViews()
        pages = null
        zoomed = false
        closeDocument()
    }

    override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ZOOM = 2.5f
    }
}
