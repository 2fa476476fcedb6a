/*
 * Builds the documents list node as a ChildNode holding one DocumentsListNodeFactory, which
 * receives the build params and newsConsumer. newsConsumer has to be assigned before build is
 * called, or the factory gets null.
 */
package app.node

import app.download.BuildParams
import app.filters.ComponentFactory
import app.model.ChildNode as ComponentNode
import app.model.ChildNode
import app.news.NewsConsumer

class DocumentsListBuilder : NodeBuilder<Any>() {

    var newsConsumer: NewsConsumer? = null

    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            ComponentFactory(3),
            listOf(
                DocumentsListNodeFactory(
                    buildParams,
                    androidx.compose.ui.graphics.colorspace.a_2(0),
                    newsConsumer
                )
            ),
            DocumentsListBuilder::class.java.getSimpleName(), true
        )
    }
}
