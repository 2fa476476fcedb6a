/*
 * Builds the region search screen by configuring the shared search builder. Input text goes to a
 * RegionSearchSource over the payload's region list, each result item is drawn with
 * RegionItemView, and a picked item is sent to the news consumer.
 */
package regionsearch

import app.news.NewsConsumer
import regioninput.RegionItemView
import regioninput.Command
import app.bytes.ComponentFactoryProvider
import app.payload.RibBuilder
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import ru.selnotix.sol.R
import app.input2.SearchRibBuilder
import app.input2.TextFieldParams

class RegionInputBuilder(
    registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val searchRegionInputNewsConsumer: NewsConsumer,
) : RibBuilder() {

    override fun build(buildParams: BuildParams): ComponentNode {
        // buildParams.payload must be a Payload, or the cast throws ClassCastException. A pick is
        // forwarded only when RegionPick(it) is non-null.
        return SearchRibBuilder { searchRegionInputNewsConsumer }.build(
            buildContext = buildParams.buildContext,
            params = TextFieldParams(
                name = "SearchRegionInputBuilder",
                titleId = R.string.region_input_name_hint,
                payload = null,
                itemContent = { index, item: Command -> RegionItemView(index, item) },
                streams = { RegionSearchSource((buildParams.payload as Payload).regionsList) },
                to = { RegionPick(it)?.let(searchRegionInputNewsConsumer::accept) },
            ),
        )
    }

}
