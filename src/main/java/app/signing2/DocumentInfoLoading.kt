package app.signing2

/**
 * The document's card is being loaded.
 */
internal object DocumentInfoLoading : Effect()
