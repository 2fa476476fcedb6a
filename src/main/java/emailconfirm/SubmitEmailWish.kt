/*
 * A wish carrying a submitted email; EffectHandler treats it like ChangeEmailWish.
 */
package emailconfirm

class SubmitEmailWish(
    val email: String,
) : Wish()
