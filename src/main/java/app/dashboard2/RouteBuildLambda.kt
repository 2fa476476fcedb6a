/*
 * Builds the child node for a route that carries data. It fetches the matching builder from the
 * router's providers and turns the route's fields into that builder's payload. RootRouter creates
 * one per route with a kind number, and the node is built only when the lambda is invoked.
 */
package app.dashboard2

import app.checks2.ProfileParcelable
import app.checks2.RootCheckBuilder
import app.rib.nodes.ScreenNode as ComponentNode
import rib.build.BuildContext
import app.permissions.Payload as PermissionsPayload
import app.permissions.StartProcessOfReRegistration as ReRegistrationState
import app.payload.RibBuilder as RootPermissionsBuilder
import dashboard.rib.ProfilePayload as DashboardPayload
import dashboard.rib.DashboardRibBuilder
import app.payload.RibBuilder as RootProfileBuilder
import app.bankaccount.routing.ProfilePayload as RootProfilePayload
import app.edo.signing.RootSigningBuilder as SigningRibBuilder
import signing2.Signing

/**
 * @property kind экран: 0 — [Dashboard], 1 — [Profile], 2 — [DocumentsSigning], 3 — [Checks], иначе — [PermissionsUpdating]
 */
internal class RouteBuildLambda(
    private val router: RootRouter,
    private val route: DecorationContent,
    private val kind: Int
) : (BuildContext) -> ComponentNode {

    /**
     * Each branch casts route to the class its kind names, so kind and route must agree or a
     * ClassCastException follows. Every kind above 3, not only 4, lands on the permissions branch.
     * For example, PermissionsUpdating(title, subtitle, true) becomes a ReRegistrationState with
     * those three values, wrapped in the permissions payload.
     */
    override fun invoke(buildContext: BuildContext): ComponentNode = when (kind) {
        0 -> (router.ribDashboardBuilderProvider.get() as DashboardRibBuilder)
            .build(buildContext, DashboardPayload((route as Dashboard).profile))
        1 -> (router.ribRootProfileBuilderProvider.get() as RootProfileBuilder)
            .build(buildContext, RootProfilePayload((route as Profile).profile, route.isOpeningFromPush))
        2 -> (router.rootEdoBuilderProvider.get() as SigningRibBuilder)
            .build(buildContext, Signing((route as DocumentsSigning).profile, route.strategy))
        3 -> (router.ribChecksBuilderProvider.get() as RootCheckBuilder)
            .build(buildContext, ProfileParcelable((route as Checks).profile))
        else -> (router.ribRootPermissionsBuilderProvider.get() as RootPermissionsBuilder).build(
            buildContext,
            PermissionsPayload(
                ReRegistrationState(
                    (route as PermissionsUpdating).title,
                    route.subtitle,
                    route.needResending
                )
            )
        )
    }

}
