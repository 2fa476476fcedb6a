/*
 * Internal action that carries a single FieldValue loading result.
 */
package app.search

internal class LoadingResultAction(val loadingResult: FieldValue) : Action()
