/*
 * Effect wrapping a load error; published as FailureState, state unchanged.
 */
package documents.signing

class Failure(
	val cause: Throwable
): AllPermissionsConfiguration()
