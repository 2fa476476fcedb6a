package region.mapper

import banking.MunicipalityInfo
import onboarding.region.ConfirmRegionAction
import onboarding.region.RestoreRegionsAction
import onboarding.region.SelectRegionAction
import onboarding.region.SheetAction
import regioninput.RegionElement
import regioninput.view.RegionFound
import regioninput.view.RegionInputContract
import regioninput.view.RegionSelected

/**
 * The main region screen's view events as its feature's actions: a row tapped, or a region
 * confirmed in the popup, is picked ([SelectRegionAction]); a region found elsewhere is to be
 * confirmed by the user first ([ConfirmRegionAction]); the search field tapped asks for the loaded
 * regions again, to search them ([RestoreRegionsAction]). Other events (the field's interactions,
 * told for the analytics) do not concern the feature.
 */
internal class ViewToFeatureMapper : (Any?) -> SheetAction? {

    override fun invoke(event: Any?): SheetAction? = when (event) {
        is RegionElement -> SelectRegionAction(MunicipalityInfo(event.name, event.oktmo))
        is RegionFound -> ConfirmRegionAction(event.foundRegion)
        is RegionSelected -> SelectRegionAction(event.foundRegion)
        is RegionInputContract.Event.TitleBarTapped -> RestoreRegionsAction
        else -> null
    }
}
