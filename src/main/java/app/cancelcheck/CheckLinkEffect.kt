/*
 * Effect that carries a check link; the actor emits it for CheckLinkWish.
 */
package app.cancelcheck

class CheckLinkEffect (
    val checkLink: String
) : CancelCheckEffect()
