package onboarding.region

import app.model.ModelBase
import loading.state.LoadingResult as AppTheme

data class RegionScreenState(
    val regionsLoadingResult: AppTheme?
) : ModelBase() {
    /** True once the regions are loaded: they are not loaded again. */
    val isLoaded: Boolean
        get() = regionsLoadingResult is loading.state.LoadingSuccess

    /**
     * Prints the short name State instead of the data class name.
     */
    override fun toString(): String = "State(regionsLoadingResult=$regionsLoadingResult)"
}
