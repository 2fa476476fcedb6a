/*
 * Effect that makes the reducer reset an ActsSigning strategy; published as StrategyResetState.
 */
package documents.signing

class StrategyReset(
	val documentId: String
) : AllPermissionsConfiguration()
