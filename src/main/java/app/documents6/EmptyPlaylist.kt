package app.documents6

/**
 * The documents asked for again, with no step progress.
 */
object EmptyPlaylist : DocsStrategy()
