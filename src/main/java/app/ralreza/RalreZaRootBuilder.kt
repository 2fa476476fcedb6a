package app.ralreza

import app.backstack.Backstack
import app.download.BuildParams
import app.view.LayoutNode as RalreZaBuilder
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode as Node
import app.bytes.ComponentFactoryProvider
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.model.ChildNode as RibNode

public class RalreZaRootBuilder(
    public val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    public val ribNewsConsumer: NewsConsumer
) : RalreZaBuilder() {

    /**
     * These four relays are created once per root builder. The child builders and RalreZaRouter
     * share them, so both ends use the same streams.
     */
    public val giveAccessNews: ActionsRibNews = ActionsRibNews.create()

    public val installationNews: ActionsRibNews = ActionsRibNews.create()

    public val giveAccessActions: ActionsRibNews = ActionsRibNews.create()

    public val installationActions: ActionsRibNews = ActionsRibNews.create()

    public override fun build(buildParams: BuildParams): Node {
        // Both plugins share this backstack, which starts at RalreZaInitial.
        val backstack = Backstack(RalreZaInitial, buildParams)
        val plugins = listOf<Plugin>(
            RalreZaRibRouter(buildParams, backstack, ComponentProvider(this, 0), ComponentProvider(this, 1)),
            RalreZaRouter(
                buildParams,
                backstack,
                onboardingComponentFactoryProvider,
                ribNewsConsumer,
                giveAccessNews,
                giveAccessActions,
                installationNews,
                installationActions,
            ),
        )
        return RibNode(buildParams, null, plugins, "RootRalreZaBuilder", false)
    }
}
