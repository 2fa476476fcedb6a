/*
 * Holds the section that decides which docs load and the loaded list.
 */
package docs.flow

import app.model.ModelBase
import zalralia.DocsSection

data class DocsState(
    val strategy: DocsSection,
    val docs: List<DocType>
) : ModelBase() {

    override fun toString() = "State(strategy=$strategy, docs=$docs)"
}
