/*
 * Builds the citizenship input node. Each build call creates a new view factory and interactor,
 * then returns a ChildNode that starts a new child back stack and holds newsPlugin and the
 * interactor as plugins.
 */
package citizenship

import app.bytes.ComponentFactoryProvider
import app.payload.RibBuilder as SubGraphRibsComponentFactory
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import state.SharedState
import app.model.ChildNode as ComponentNode

class CitizenshipRibComponent(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer
) : SubGraphRibsComponentFactory() {

    /**
     * One SharedState per component, so every node this component builds shares the same instance.
     */
    val newsPlugin = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        val factory = CitizenshipViewFactory()
        val interactorModule = CitizenshipInteractor(
            buildParams = buildParams,
            onboardingComponentFactoryProvider = onboardingComponentFactoryProvider,
            ribCitizenshipInputNewsConsumer = ribNewsConsumer
        )
        val plugins = listOf(newsPlugin, interactorModule)
        return ChildNode(
            buildParams = buildParams,
            viewHost = factory,
            plugins = plugins,
            newRootOfChildBackStack = true,
            name = "RibCitizenshipInputBuilder"
        )
    }
}
