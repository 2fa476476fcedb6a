/*
 * Two node factories for the router: one builds the loading layout and one builds the main region
 * input screen, each by casting a provider's result to a concrete builder.
 */
package app.region.input

import flags.BooleanFlag
import loading.LoadingLayoutBuilder as CrLoader
import app.rib.nodes.ScreenNode as ComponentNode
import rib.build.BuildContext
import region.MainRegionInputBuilder
import region.MainRegionInputParams

class ScreenRoutingLambda(
    private val owner: RegionInputRouter,
)
    : (BuildContext) -> ComponentNode {
    /**
     * The provider is created with index 0, which yields a LoadingLayoutBuilder, so this cast
     * holds.
     */
    override fun invoke(buildContext: BuildContext): ComponentNode {
        return (owner.loadingLayoutBuilderProvider.get() as CrLoader)
            .create(buildContext, BooleanFlag(true))
    }
}

class ScreenRoutingLambda2(
    private val owner: RegionInputRouter,
) : (BuildContext) -> ComponentNode {
    override fun invoke(buildContext: BuildContext): ComponentNode {
        return (owner.mainRegionInputScreenBuilderProvider.get() as MainRegionInputBuilder)
            .create(
                buildContext,
                MainRegionInputParams(),
            )
    }
}
