package pdfviewer

/**
 * What the PDF viewer's toolbar asks for ([ActionClickListener]): to share the shown file or to
 * close the viewer.
 */
internal sealed class PdfViewerRequest

/** The share button: the shown file goes to the system's share sheet. */
internal class ShareRequest : PdfViewerRequest()

/** The close button: the viewer is done. */
internal class CloseRequest : PdfViewerRequest()
