/*
 * News that carries a check link string to subscribers outside the store.
 */
package app.cancelcheck

class CheckLinkNews (
    val checkLink: String
) : CancelCheckNews()
