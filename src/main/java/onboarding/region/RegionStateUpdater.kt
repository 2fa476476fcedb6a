/*
 * Applies loading effects to RegionScreenState, returning a copy each time. A Disposable marks
 * Loading, an error marks LoadingFailed, and a sorted list marks LoadingSuccess, which makes
 * isLoaded true. Any other effect returns the state unchanged, since RegionStateReducer handles
 * those.
 */
package onboarding.region

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

class RegionStateUpdater : Function2<RegionScreenState, PlaceholderSlots, RegionScreenState> {
    override fun invoke(
        state: RegionScreenState,
        effect: PlaceholderSlots
    ): RegionScreenState {
        return when (effect) {
            is RegionDisposableEffect ->
                    state.copy(regionsLoadingResult = Loading(effect.disposable))

            is RegionErrorEffect ->
                    state.copy(regionsLoadingResult = LoadingFailed(effect.cause))

            is SortedRegionsEffect ->
                    state.copy(regionsLoadingResult = LoadingSuccess(effect.regions))

            is RegionsLoadedEffect,
            is RegionRestoredEffect,
            is RegionFoundEffect,
            is ShowDecorationEffect,
            -> state
        }
    }
}
