package emailconfirm

/**
 * Wishes of the e-mail screen, handled by EffectHandler in its e-mail mode.
 */
sealed class Wish

/**
 * The e-mail was left empty: reported to analytics, then the login field is cleared.
 */
object EmailNotFilledWish : Wish()

/**
 * Nothing to do.
 */
object NoopWish : Wish()

/**
 * Resets the input.
 */
object ResetWish : Wish()

/**
 * Sends the e-mail held in the state to the server and refreshes the profile.
 */
object SendEmailWish : Wish()
