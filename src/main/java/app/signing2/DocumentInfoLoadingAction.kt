package app.signing2

/**
 * News: the document's card is being loaded.
 */
internal object DocumentInfoLoadingAction : Action()
