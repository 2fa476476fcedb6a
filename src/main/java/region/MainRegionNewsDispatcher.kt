package region

import app.news.NewsConsumer
import onboarding.region.AnimatedVisibilityBody
import onboarding.region.DecorationContent
import onboarding.region.RegionSelectedState
import onboarding.region.RegionUnselectedState
import onboarding.region.RegionsLoadedState

/**
 * Tells the main region screen's news to its parent as a [RegionResult], through [onNews] on
 * [node]: the regions list asked for again opens the search ([RegionsListResult]), a region picked
 * is to be saved ([FoundRegion]), and regions that could not be shown end the input
 * ([RegionsNotLoaded]). A region that waits for the user's confirmation concerns the view alone.
 */
internal class MainRegionNewsDispatcher<N>(
    private val node: MainRegionInputNode,
    private val onNews: (MainRegionInputNode, N) -> Unit,
) : NewsConsumer {

    @Suppress("UNCHECKED_CAST")
    override fun accept(news: Any) {
        val result: RegionResult = when (val body = news as AnimatedVisibilityBody) {
            is RegionsLoadedState -> RegionsListResult(body.regionsList)
            is RegionSelectedState -> FoundRegion(body.foundRegion)
            is DecorationContent -> RegionsNotLoaded
            is RegionUnselectedState -> return
        }
        onNews(node, result as N)
    }
}
