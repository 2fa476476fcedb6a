package app.root2

import dashboard.DashboardBuilder
import app.payload.ProfilePayload
import onboarding.OnboardingBuilder
import app.view.ProfileUpdate

/**
 * caseIndex 0 requires an OnboardingRoute and any other value a DashboardRoute. A mismatch throws
 * ClassCastException. Only the onboarding profile may be null.
 */
class ProfileNodeFactory(
    val component: RootRouter,
    val routes: Route,
    val caseIndex: Int
) : (j1.d_2) -> h1.c_2 {

    fun buildNode(buildContext: j1.d_2): h1.c_2 {
        return when (caseIndex) {
            0 -> (component.profileNodeProvider.get() as OnboardingBuilder)
                .k(buildContext,
                    ProfileUpdate((routes as OnboardingRoute).profile))
            else -> {
                (component.dashboardRibProvider.get() as DashboardBuilder)
                    .k(buildContext,
                        ProfilePayload((routes as DashboardRoute).profile))
            }
        }
    }

    override fun invoke(buildContext: j1.d_2): h1.c_2 {
        return buildNode(buildContext)
    }
}
