package app.signing2

/**
 * The document signing feature's news: a file was chosen, the SMS code was sent, signing is blocked
 * for a while, or loading or signing failed.
 */
sealed class Action
