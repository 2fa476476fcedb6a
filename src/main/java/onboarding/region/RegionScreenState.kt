package onboarding.region

import app.model.ModelBase
import theme.AppTheme

data class RegionScreenState(
    val regionsLoadingResult: AppTheme?
) : ModelBase() {
    /**
     * Prints the short name State instead of the data class name.
     */
    override fun toString(): String = "State(regionsLoadingResult=$regionsLoadingResult)"
}
