/*
 * Effect carrying the Throwable from a failed full-check load; StateReducer records it as
 * LoadingFailed.
 */
package app.outcome

internal class LoadErrorEffectWithCause(val cause: Throwable) : ChecksAction()
