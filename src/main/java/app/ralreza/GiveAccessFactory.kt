package app.ralreza

import rib.build.BuildContext
import giveaccess.GiveAccessInputRib
import giveaccess.ResumePayload
import app.rib.nodes.ScreenNode as Rib

internal class GiveAccessFactory(
    private val owner: RalreZaRibRouter,
    private val screen: RalreZaScreen,
) : (BuildContext) -> Rib {
    /**
     * screen must be a SoldaNia, and its flag becomes the ResumePayload.
     */
    override fun invoke(buildContext: BuildContext) = (owner.giveAccessBuilderProvider.get() as GiveAccessInputRib)
        .build(buildContext, ResumePayload((screen as SoldaNia).isFirstOnResumeCall)) as Rib
}
