package dialog.api

/**
 * A dialog as the views inside it see it: the dialog's host view, its content view and the
 * tracker that attaches the content node are each one, so the content can find the dialog it
 * is shown in.
 */
interface BlancDialog
