/*
 * Builds the onboarding or dashboard node for a route and is used as a function from BuildContext
 * to ScreenNode.
 */
package app.root2

import app.payload.RibBuilder as DashboardBuilder
import app.rib.nodes.ScreenNode
import rib.build.BuildContext
import app.payload.ProfilePayload
import app.payload.RibBuilder as OnboardingBuilder
import app.view.ProfileUpdate

class ProfileNodeFactory(
    val component: RootRouter,
    val routes: Route,
    val caseIndex: Int
) : (BuildContext) -> ScreenNode {

    /**
     * caseIndex and routes must agree. Case 0 needs an OnboardingRoute and wraps its possibly null
     * profile in ProfileUpdate. Any other value needs a DashboardRoute and wraps its profile in
     * ProfilePayload. A mismatch throws ClassCastException.
     */
    fun buildNode(buildContext: BuildContext): ScreenNode {
        return when (caseIndex) {
            0 -> (component.onboardingRibProvider.get() as OnboardingBuilder)
                .build(buildContext,
                    ProfileUpdate((routes as OnboardingRoute).profile))
            else -> {
                (component.dashboardRibProvider.get() as DashboardBuilder)
                    .build(buildContext,
                        ProfilePayload((routes as DashboardRoute).profile))
            }
        }
    }

    override fun invoke(buildContext: BuildContext): ScreenNode {
        return buildNode(buildContext)
    }
}
