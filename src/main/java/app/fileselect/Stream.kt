package app.fileselect

/**
 * The PDF viewer feature's wishes: [SnackbarType], share the shown file; [DialogConfirmWish],
 * close the viewer.
 */
internal sealed class Stream

/** Share the shown file. */
internal object SnackbarType : Stream()

/** Close the viewer. */
internal object DialogConfirmWish : Stream()
