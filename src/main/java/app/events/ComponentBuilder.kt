/*
 * Builds the node for this screen by wrapping the build params, a view factory of kind 0 that
 * keeps this builder, and a one-item list holding a presenter of kind 0, under a fixed name
 * string.
 */
package app.events

import app.bytes.ComponentFactoryProvider
import app.model.ChildNode
import app.download.BuildParams
import app.model.ChildNode as ComponentNode
import app.model2.EmptyState
import app.events.GalsaRaViewFactory as ComponentFactory
import app.events.GalsaRaNode as FeaturePresenter

class ComponentBuilder(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
) : EmptyState() {
    override fun build(buildParams: BuildParams): ComponentNode =
        ComponentFactory(
            this,
            0,
        ).let {
            ChildNode(
                buildParams,
                it,
                listOf(FeaturePresenter(buildParams, 0)),
                "RibGalsaRaBuilder",
                true,
            )
        }
}
