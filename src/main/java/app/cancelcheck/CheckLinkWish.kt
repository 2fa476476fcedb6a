/*
 * Wish that carries a check link; the actor answers with CheckLinkEffect.
 */
package app.cancelcheck

class CheckLinkWish (
    val checkLink: String
) : CancelCheckWish()
