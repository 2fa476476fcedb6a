package pdfviewer

import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The PDF viewer's view as its node binds it: it shows a [PdfViewModel] ([PdfViewerRib]).
 */
internal interface ContentProvider : ChatEventSource, Consumer<PdfViewModel>
