package app.signing2

/**
 * What the document signing actor produced: the document or its info loaded, a load failure, the
 * SMS code sent, a wrong code, or another error.
 */
sealed class Effect
