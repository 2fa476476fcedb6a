package region.mapper

import loading.state.Loading
import loading.state.LoadingSuccess
import onboarding.region.RegionScreenState
import regioninput.RegionElement
import regioninput.view.RegionListState

/**
 * The main region screen's state as its view shows it: one row per loaded region (its name and
 * OKTMO code), in the order loaded, and the loader while the regions are being loaded.
 */
internal class FeatureToViewMapper : (RegionScreenState) -> RegionListState {

    override fun invoke(state: RegionScreenState): RegionListState {
        val result = state.regionsLoadingResult
        @Suppress("UNCHECKED_CAST")
        val regions = (result as? LoadingSuccess)?.result as? List<banking.MunicipalityInfo> ?: emptyList()
        return RegionListState(
            items = regions.map { RegionElement(name = it.name, oktmo = it.oktmo) },
            isLoading = result is Loading,
        )
    }
}
