/*
 * Turns an address route into a screen node once a BuildContext is available. The route held at
 * construction selects which provider of AddressBuilder is read, and that route's fields become
 * the builder's input. Each invoke calls the provider's get() again.
 */
package address2

import addressinput.AddressInputParams
import addressinput.AddressInputScreenBuilder
import rib.build.BuildContext
import app.rib.nodes.ScreenNode as Node
import address3.SearchAddressPayload
import address3.SearchAddressScreenBuilder

// Builds the main address input screen or, for any other route, the search address screen.
internal class RoutingScreenFactory(
    private val router: AddressBuilder,
    private val route: AddressScreen,
) : (BuildContext) -> Node {
    /**
     * The main route's fields map one to one onto AddressInputParams, e.g. step 2 of 3 stays
     * stepNumber 2 and stepsCount 3.
     */
    override fun invoke(buildContext: BuildContext): Node = when (route) {
        is MainAddressInputScreen -> (router.mainAddressInputScreenBuilderProvider.get() as AddressInputScreenBuilder)
            .build(buildContext, AddressInputParams(
                profile = route.profile,
                stepNumber = route.stepNumber,
                stepsCount = route.stepsCount,
            ))
        else -> {
            // Any route other than MainAddressInputScreen must be a SearchAddressScreen.
            // AddressBuilder only passes those two, and any other type throws here.
            val searchScreen = route as SearchAddressScreen
            (router.searchAddressBuilderProvider.get() as SearchAddressScreenBuilder)
                .build(buildContext, SearchAddressPayload(
                    addressType = searchScreen.addressType,
                    searchAddressText = searchScreen.searchAddressText,
                ))
        }
    }
}
