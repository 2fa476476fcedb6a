package bank.search

import app.bytes.ComponentFactoryProvider
import app.di.ServiceLocator as OnboardingComponent
import fieldpair.FieldName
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
        SearchRibBuilder {
            // The sheet holds the onboarding's component for its life and hands it to streams.
            onboardingComponentFactoryProvider
        }.build(
            buildContext = buildParams.buildContext as BuildContext,
            // The field starts with the payload's searchingText.
            params = TextFieldParams(
                name = "BankSearchBuilder",
                titleId = R.string.bank_input_name_or_bik_input_hint,
                payload = (buildParams.payload as SearchPayload).searchingText,
                itemContent = BankSearchItemComposable,
                streams = { component -> BankSearchRepository((component as OnboardingComponent).apiService.value) },
                // A found bank picked goes to the news consumer; the header and "not found" rows tell nothing.
                to = { row -> (row as? BankDataItem)?.let { bankSearchNewsConsumer.accept(FoundBankItem(FieldName(it.name, it.bic))) } },
            ),
        )
}
