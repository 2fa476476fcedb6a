package documents.list

/**
 * What the holding screen tells the documents list: a page of documents arrived, or the filters
 * changed.
 */
internal sealed class DocumentsListAction
