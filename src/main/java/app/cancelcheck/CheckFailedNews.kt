/*
 * News that carries the throwable of a failure to subscribers outside the store.
 */
package app.cancelcheck

class CheckFailedNews (
    val cause: Throwable
) : CancelCheckNews()
