package pinsetup

/**
 * Why the PIN setup screen is shown, which sets its texts, whether it offers the support chat and
 * which analytics event a saved PIN sends: the first PIN after sign-up ([SetPinStrategy]) or a new
 * PIN in place of a forgotten one ([ResetPinStrategy]).
 */
sealed class PinSetupStrategy

/**
 * The first PIN, set after the sign-up's security steps; the chat button is shown.
 */
object SetPinStrategy : PinSetupStrategy()

/**
 * A new PIN in place of the old one; the chat button is hidden.
 */
object ResetPinStrategy : PinSetupStrategy()
