package app.signing2

/**
 * News: a request of the screen (the card, the SMS code, the simple signature) started; the
 * parent shows its progress.
 */
internal object DocumentLoadingOnAction : Action()
