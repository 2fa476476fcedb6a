/*
 * News event carrying the Throwable taken from a Failure effect.
 */
package documents.signing

class FailureState(
	val cause: Throwable
): AnimatedVisibilityBody()
