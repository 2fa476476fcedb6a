package docs.flow

/**
 * One-off events of the documents feature for the screen's parent: open a link, show a document
 * type, close.
 */
sealed class DocsNews
