/*
 * Effect that SelfEmployedActor emits when a status or info request fails.
 */
package selfemployed.launcher

class ErrorEffect(val cause: Throwable): Effect()
