package documents.list

/** Published outward when the feature reports an error (ErrorEvent), after it is reported. */
internal object ErrorOccurred : DocumentsListViewAction()

/** Published outward when the feature asks for the loading shimmer (QueryState). */
internal object ShowShimmerLoading : DocumentsListViewAction()

/** Published outward when the list gets the back press. */
internal object Back : DocumentsListViewAction()
