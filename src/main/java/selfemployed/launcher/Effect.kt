package selfemployed.launcher

/**
 * What the tax-service app connection actor reports.
 */
sealed class Effect

/** The tax-service app is installed. */
object InstalledEffect : Effect()

/** The tax-service app is not installed. */
object NotInstalledEffect : Effect()

/** A status or service-info request completed. */
object NoopEffect : Effect()
