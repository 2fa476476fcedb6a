/*
 * Builds one of five child screen nodes when invoked with a build context. The kind fixed at
 * construction picks which router builder is fetched through get(). That builder is cast to its
 * concrete type and called with a constant argument, so a single Function1 type covers all five
 * screens.
 */
package app.documents.routing

import app.view.BottomSheetPayload
import app.view.DefaultLoadOptions
import app.view.LayoutNode
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import partnerrefusal.RefusalByPartnerBuilder
import partnerrefusal.RefusalByPartnerParams
import pushpermission.RibPushPermissionBuilder
import solvavel.UnderageUserParams
import solvavel.UnderageUserRibBuilder
import rib.build.BuildContext
import app.rib.nodes.ScreenNode as ComponentNode

class DependencyLookup(private val locator: DocumentsRouter, private val kind: Int) : Function1<BuildContext, ComponentNode> {
    /**
     * Kinds 0 to 3 are matched exactly. Every other value, negative ones included, builds the
     * underage-user screen rather than failing.
     */
    override fun invoke(buildContext: BuildContext): ComponentNode = when (this.kind) {
        0 -> (this.locator.ralreZaBuilder.get() as LayoutNode).build(buildContext, BottomSheetPayload(false))
        1 -> (this.locator.pushPermissionBuilder.get() as RibPushPermissionBuilder).build(buildContext, DefaultLoadOptions)
        2 -> (this.locator.loadingLayoutBuilder.get() as LoadingLayoutBuilder).build(buildContext, BooleanFlag(true))
        3 -> (this.locator.refusalByPartnerBuilder.get() as RefusalByPartnerBuilder).build(buildContext, RefusalByPartnerParams)
        else -> (this.locator.underageUserBuilder.get() as UnderageUserRibBuilder).build(buildContext, UnderageUserParams)
    }
}
