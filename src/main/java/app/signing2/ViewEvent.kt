package app.signing2

/**
 * The document was not downloaded for lack of storage permissions: nothing changes on screen.
 */
internal object ViewEvent : Effect()
