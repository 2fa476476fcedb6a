/*
 * Wraps a Throwable cause as one kind of checks-list news.
 */
package app.dashboard.checks

class FailureState(
	val cause : Throwable
) : RibListChecksNews()
