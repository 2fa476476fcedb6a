/*
 * News event carrying the document id from a StrategyReset effect.
 */
package documents.signing

class StrategyResetState(
	val documentId: String
): AnimatedVisibilityBody()
