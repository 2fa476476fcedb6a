package app.documents3

/**
 * A UI event of the documents list view (app.documents2.UiEventMapper turns each into a wish of
 * the archive): the filters cleared, a document filter chip changed, a document tapped for
 * download, the end of the list reached.
 */
sealed class DocumentsUiEvent

/** The filters were cleared. */
object EmptyStateEvent : DocumentsUiEvent()

/** The end of the list was reached: load the next page. */
object YieldEvent : DocumentsUiEvent()
