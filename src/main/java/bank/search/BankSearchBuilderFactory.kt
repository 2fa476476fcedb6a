package bank.search

import app.bytes.ComponentFactoryProvider
import app.callbacks.LambdaRouter
import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.input2.SearchRibBuilder
import app.input2.TextFieldParams
import app.news.NewsConsumer
import rib.build.BuildContext
import app.model.ChildNode as ComponentNode
import ru.selnotix.sol.R

class BankSearchBuilderFactory(
    val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val bankSearchNewsConsumer: NewsConsumer
) : ChatHelpers() {
    /**
     * Throws ClassCastException unless buildContext is a BuildContext and payload is a
     * SearchPayload.
     */
    override fun build(buildParams: BuildParams): ComponentNode =
        with(SearchRibBuilder {
            // Each event from the search field is forwarded to the news consumer.
            bankSearchNewsConsumer.accept(it)
        }) {
            // The field starts with the payload's searchingText.
            buildWithPlugins(
                buildParams.buildContext as BuildContext,
                TextFieldParams(
                    name = "BankSearchBuilder",
                    hint = R.string.bank_input_name_or_bik_input_hint,
                    payload = (buildParams.payload as SearchPayload).searchingText,
                    localizationLabelRegistry = RalreZaConfiguration,
                    otherParam = LambdaRouter(this@BankSearchBuilderFactory, 19),
                ),
            )
        }
}
