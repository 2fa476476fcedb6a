// Stand-in for AndroidPdfViewer's scroll handle (the library is served by no registry here).
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

/** A handle beside the pages that shows and sets the scroll position. */
interface ScrollHandle {
    fun setupLayout(pdfView: PDFView)

    fun destroyLayout()

    /** [position] runs from 0 (first page) to 1 (end of the last page). */
    fun setScroll(position: Float)
}
