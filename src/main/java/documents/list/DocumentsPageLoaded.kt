/*
 * Action carrying a continuation token and a page of documents, forwarded as a DocumentsPageWish.
 */
package documents.list

import app.signing3.DocumentModel as DocsModel

internal class DocumentsPageLoaded(
    val continuationToken: String,
    val documentsList: List<DocsModel>,
) : DocumentsListAction()
