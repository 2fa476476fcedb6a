package docs.flow

/**
 * What an action of the documents feature gave; the reducer and the news publisher read it.
 */
sealed class DocsEffect
