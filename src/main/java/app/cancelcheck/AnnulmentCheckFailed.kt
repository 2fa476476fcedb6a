/*
 * Effect that carries the error from a failed receipt cancellation request.
 */
package app.cancelcheck

class AnnulmentCheckFailed (
    val cause: Throwable
) : CancelCheckEffect()
