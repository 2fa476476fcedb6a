/*
 * Builds the company search screen by configuring a generic search builder with this package's
 * item views and data source. The incoming payload seeds the text field. A picked item is passed
 * to CompanyPick, and a non-null result goes to the news consumer.
 */
package companysearch

import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import app.payload.RibBuilder as ChatHelpers
import app.input2.SearchRibBuilder
import app.input2.TextFieldParams
import ru.selnotix.sol.R

class CompanySearchComponent(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val companySearchNewsConsumer: NewsConsumer
) : ChatHelpers() {

    override fun build(buildParams: BuildParams): ComponentNode{

       // The cast requires the payload to be a SearchPayload; any other payload throws
       // ClassCastException.
       return SearchRibBuilder { dashboardComponentFactoryProvider }.build(
            buildContext = buildParams.buildContext,
            params = TextFieldParams(
                name = "CompanySearchBuilder",
                titleId = R.string.bank_input_name_or_inn_company_input_hint,
                payload = (buildParams.payload as SearchPayload).searchingText,
                itemContent = CompanySearchItemLambda.lambda_1,
                streams = CompanySearchSource,
                to = { CompanyPick(it)?.let(companySearchNewsConsumer::accept) }
            )
        )
    }
}
