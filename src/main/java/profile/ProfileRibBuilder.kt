/*
 * Assembles the profile node: a ComponentNode whose view is a ProfileListView and whose only
 * plugin is a ProfileInteractor sharing the same build params and news consumer.
 */
package profile

import app.payload.RibBuilder as BaseRibBuilder
import app.bytes.ComponentFactoryProvider
import functions.Lists
import app.news.NewsConsumer
import app.model.ChildNode as RibNode
import app.download.BuildParams
import app.model.ChildNode as ComponentNode
import profilelist.ProfileListView
import ui.host.RibHost

class ProfileRibBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val profileRibNewsConsumer: NewsConsumer
) : BaseRibBuilder() {

    override fun build(buildParams: BuildParams): RibNode {
        // Creates a ProfileListView inside whatever parent the host passes.
        val viewFactory = RibHost { parent -> ProfileListView(parent) }
        // buildParams.payload must be a Payload, because ProfileInteractor casts it in onCreate.
        return ComponentNode(
            buildParams = buildParams,
            viewHost = viewFactory,
            plugins = Lists.of(
                ProfileInteractor(
                    buildParams = buildParams,
                    dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
                    profileScreenRibNewsConsumer = profileRibNewsConsumer
                )
            ),
            name = "RibProfileBuilder",
            newRootOfChildBackStack = true
        )
    }
}
