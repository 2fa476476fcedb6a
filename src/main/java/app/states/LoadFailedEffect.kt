/*
 * Effect for a failed download; the reducer ignores it and the mapper publishes ErrorEvent.
 */
package app.states

internal class LoadFailedEffect(val cause: Throwable) : Effect()
