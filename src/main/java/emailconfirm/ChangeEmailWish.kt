/*
 * A wish that carries a new email, which EffectHandler turns into an EmailEntered event.
 */
package emailconfirm

class ChangeEmailWish(
    val email: String,
) : Wish()
