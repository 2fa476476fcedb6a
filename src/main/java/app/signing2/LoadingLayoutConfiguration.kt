package app.signing2

/**
 * News: the document's card is loaded; the parent takes its progress down.
 */
internal object LoadingLayoutConfiguration : Action()
