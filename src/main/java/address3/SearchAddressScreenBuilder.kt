package address3

import domain.AddressType
import app.di.ServiceLocator as OnboardingComponent
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.input2.SearchRibBuilder
import app.input2.TextFieldParams
import app.model.ChildNode as ComponentNode
import ru.selnotix.sol.R

internal class SearchAddressScreenBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val searchRegionScreenNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * The payload must be a SearchAddressPayload, or the casts below throw ClassCastException.
     */
    override fun build(buildParams: BuildParams): ComponentNode {

        // The sheet holds the onboarding's component for its life and hands it to streams.
        val component = SearchRibBuilder { onboardingComponentFactoryProvider }

        // The when below lists every AddressType, so a new enum value will not compile until it
        // gets its own hint.
        return component.build(
            buildContext = buildParams.buildContext,
            params = TextFieldParams(
                name = "SearchAddressScreenBuilder",
                titleId = when ((buildParams.payload as SearchAddressPayload).addressType) {
                    AddressType.REGISTRATION -> R.string.search_address_screen_hint_registration_address
                    AddressType.ACTUAL -> R.string.search_address_screen_hint_actual_address
                    AddressType.TEMPORARY_REGISTRATION -> R.string.search_address_screen_hint_temporary_registration_address
                    AddressType.UNKNOWN -> R.string.search_address_screen_hint_unknown_address_type
                },
                payload = (buildParams.payload as SearchAddressPayload).searchAddressText,
                itemContent = { position, item: ViewEvent -> AddressItemComposable(this, position, item) },
                streams = { onboarding -> AddressSearchSource((onboarding as OnboardingComponent).apiService.value) },
                // News from the search screen go straight to the consumer supplied by the caller: an
                // address picked ends the search; the "nothing found" row tells nothing.
                to = { row -> (row as? AddressElement)?.let { searchRegionScreenNewsConsumer.accept(AddressHolderDone(it.address)) } },
            ),
        )
    }
}
