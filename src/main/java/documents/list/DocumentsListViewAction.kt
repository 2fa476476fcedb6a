package documents.list

/**
 * What the documents list screen tells the screen that holds it: filters opened, applied or
 * cleared, a file downloaded, an error.
 */
internal sealed class DocumentsListViewAction
