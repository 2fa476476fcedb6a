package pin.setup

/**
 * Effects of the PIN setup feature (PinSetupActor): the first entry (PinEntered), the saved PIN
 * with or without biometry to set up next, a failed save, a mismatched repeat, a skipped biometry.
 */
sealed class ConfirmEffect

/**
 * The PIN was saved and no biometry is to be set up: setup is done.
 */
object ConfirmClose : ConfirmEffect()

/**
 * Saving the PIN failed; the screen stays open.
 */
class ConfirmOpen : ConfirmEffect()

/**
 * The repeated PIN did not match the first one: the error is shown and nothing is saved.
 */
object ConfirmNoop : ConfirmEffect()

/**
 * Biometry setup was skipped.
 */
object ConfirmNone : ConfirmEffect()
