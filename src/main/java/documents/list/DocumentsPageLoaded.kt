package documents.list

/**
 * Carries the continuation token for the next page together with the documents just loaded.
 */
internal class DocumentsPageLoaded(
    val continuationToken: String,
    val documentsList: List<DocsModel>,
) : DocumentsListAction()
