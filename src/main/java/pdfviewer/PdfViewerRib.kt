/*
 * Binds the pdf viewer layout and exposes its button clicks as a stream. The init block wires the
 * share and close buttons to listeners that push requests into events. accept renders a
 * PdfViewModel into the title bar, the pdf view and the share button. m subscribes an observer to
 * events, so observers see only the clicks that happen after they subscribe.
 */
package pdfviewer

import androidx.core.view.isVisible
import binding.BindingViewGroupHolder as ViewBindingContainer
import app.viewbinding.ViewBindingProperty
import com.github.barteksc.pdfviewer.PDFView
import ru.selnotix.pdf_viewer.databinding.RibPdfViewerBinding
import ui.host.ChatEventSource
import z9.n_2
import z9.o_2

internal class PdfViewerRib(
    ribView: ChatEventSource,
) : ViewBindingContainer(), ContentProvider, n_2<Any> {

    /**
     * Every click from both buttons is pushed here through ActionClickListener calling events.c.
     */
    val events = va.d_2.create<Any>()

    override val viewBinding: RibPdfViewerBinding by ViewBindingProperty(ribView, RibPdfViewerBinding::class.java, 0)

    val lifecycleObserver = PdfShare(this)

    init {
        viewBinding.run {
            // Action 0 makes ActionClickListener send a ShareRequest, and action 1 a CloseRequest.
            buttonShare.setOnClickListener(ActionClickListener(this@PdfViewerRib, 0))

            buttonClose.setOnClickListener(ActionClickListener(this@PdfViewerRib, 1))
        }
    }

    override fun accept(viewModel: PdfViewModel) {
        viewBinding.run {
            pdfTitleLayout.isVisible = viewModel.titleIsVisible
            pdfTitleToolbar.title = viewModel.title

            val pdfView: PDFView = pdfView
            // Each accept call reloads the file from page 0, with vertical swipe, double tap,
            // antialiasing, no password, no spacing and no annotation rendering.
            pdfView.fromUri(viewModel.fileUri)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubleTap(true)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load()
        }

        // Hiding the share button only removes it from view; a listener set earlier stays
        // attached.
        viewBinding.buttonShare.isVisible = viewModel.shareEnabled
    }

    override fun m(observer: o_2<in Any>) {
        events.m(observer)
    }
}
