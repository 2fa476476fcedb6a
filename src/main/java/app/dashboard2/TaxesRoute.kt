package app.dashboard2

import kotlinx.parcelize.Parcelize

/**
 * Taxes route (the dashboard's taxes card); SimpleRouteBuildLambda builds it with route 0.
 */
@Parcelize
object TaxesRoute : DecorationContent()
