package companysearch

import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import chat.util.ChatHelpers
import app.input2.SearchRibBuilder
import app.input2.TextFieldParams
import ru.selnotix.sol.R

class CompanySearchComponent(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val companySearchNewsConsumer: NewsConsumer
) : ChatHelpers<SearchPayload>() {

    override fun build(buildParams: BuildParams): ComponentNode{

       // The field starts filled with the payload's searchingText. Each value the field emits
       // through `to` goes to companySearchNewsConsumer. The provider is wrapped in a lambda, so
       // it is read only when the builder calls it.
       return SearchRibBuilder { dashboardComponentFactoryProvider }.buildWithPlugins(
            buildContext = buildParams.buildContext,
            input = TextFieldParams(
                key = "CompanySearchBuilder",
                label = R.string.bank_input_name_or_inn_company_input_hint,
                value = buildParams.payload.searchingText,
                content = CompanySearchContent,
                to = { companySearchNewsConsumer.accept(it) }
            )
        )
    }
}
