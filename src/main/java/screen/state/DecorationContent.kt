package screen.state

/**
 * The news of the give-access screen, made by [EffectRouter] for the step that holds it.
 */
sealed class DecorationContent

/** The first-resume flag was cleared. */
object WaitingConfiguration : DecorationContent()

/** Asked on while the screen waits for the tax service's approval (confirm state). */
object LoadingLayoutConfiguration : DecorationContent()

/** Asked on before the screen reached its confirm state. */
object RalreZaConfiguration : DecorationContent()

/** The screen's second button was pressed ([TaxAccessRetryEvent]). */
object SnackbarType : DecorationContent()
