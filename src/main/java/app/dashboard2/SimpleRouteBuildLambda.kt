/*
 * Builds child nodes for routes that carry no data, picking the builder by number and passing it a
 * fixed payload.
 */
package app.dashboard2

import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import app.rib.nodes.ScreenNode as ComponentNode
import app.notifications3.NotificationsPayload
import app.payload.RibBuilder as RootNotificationsBuilder
import rib.build.BuildContext
import app.payload.RibBuilder as RootTaxesRibBuilder
import taxes.TaxesPayload

/**
 * @property route экран: 0 — налоги, 1 — уведомления, иначе — загрузка
 */
internal class SimpleRouteBuildLambda(
    private val router: RootRouter,
    private val route: Int
) : (BuildContext) -> ComponentNode {

    /**
     * Taxes and notifications get their singleton payloads. Any number other than 0 or 1 builds
     * the loading layout with BooleanFlag(true), and RootRouter uses 2 for it.
     */
    override fun invoke(buildContext: BuildContext): ComponentNode = when (route) {
        0 -> (router.braroLinBuilderProvider.get() as RootTaxesRibBuilder).build(buildContext, TaxesPayload)
        1 -> (router.ribNotificationsBuilderProvider.get() as RootNotificationsBuilder)
            .build(buildContext, NotificationsPayload)
        else -> (router.loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder)
            .build(buildContext, BooleanFlag(true))
    }

}
