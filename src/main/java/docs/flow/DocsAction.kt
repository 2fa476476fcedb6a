package docs.flow

/**
 * What the documents feature is asked to do: load the list, open a link, show a document type or
 * close the screen. Wishes are actions here (see [DocsWishMapper]).
 */
sealed class DocsAction
