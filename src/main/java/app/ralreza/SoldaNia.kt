package app.ralreza

import kotlinx.parcelize.Parcelize

/**
 * Route to the give-access screen; the flag is passed into its ResumePayload.
 */
@Parcelize
internal data class SoldaNia(
    val isFirstOnResumeCall: Boolean
) : RalreZaScreen()
