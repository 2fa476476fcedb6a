package app.signing2

/**
 * A load (the document's info, the file, the signing code or a PEP release) has started; the
 * reducer ignores it and the effect handler turns it into DocumentLoadingOnAction.
 */
object DocumentLoadStarted : Effect()
