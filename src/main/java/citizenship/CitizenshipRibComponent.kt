package citizenship

import app.bytes.ComponentFactoryProvider
import app.chat.util.SubGraphRibsComponentFactory
import app.download.BuildParams
import app.model.ChildNode
import io.reactivex.functions.Consumer as NewsConsumer
import state.SharedState
import ribs.at
import app.model.ChildNode as ComponentNode

/**
 * Builds the citizenship node from a Payload; one factory can build many nodes.
 */
class CitizenshipRibComponent(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer<CitizenshipRibInput.CitizenshipRibOutput>
) : SubGraphRibsComponentFactory<Payload>() {

    /**
     * Held on the factory, so every node it builds gets this same instance.
     */
    val newsPlugin = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        val factory = buildParams.at()
        // Created anew per build, unlike newsPlugin.
        val interactorModule = CitizenshipInteractor(
            buildParams = buildParams,
            onboardingComponentFactoryProvider = onboardingComponentFactoryProvider,
            ribCitizenshipInputNewsConsumer = ribNewsConsumer
        )
        val plugins = listOf(newsPlugin, interactorModule)
        return ChildNode(
            buildParams = buildParams,
            componentFactory = factory,
            children = plugins,
            isRoot = true,
            domainName = "RibCitizenshipInputBuilder"
        )
    }
}
