package screen.state

/**
 * A wish of the give-access screen's feature (the step that asks the user to give this app access
 * in the tax-service app), which [ActionProcessor] turns into effects.
 */
sealed class TaxAccessEffect

/**
 * Moves the screen to its confirm state (waiting for the tax service's approval); ignored while
 * the first-resume flag is set.
 */
object TaxAccessConfirmEvent : TaxAccessEffect()

/**
 * The screen's main button or resume: the first one only clears the first-resume flag, later
 * ones tell the step where to go on from the screen's state.
 */
object TaxAccessInitialEvent : TaxAccessEffect()

/** Tells the step the user asked for the other way on (the screen's second button). */
object TaxAccessRetryEvent : TaxAccessEffect()

/** The tax service's approval check succeeded. */
internal object SheetAction : TaxAccessEffect()
