package app.input2

import app.acts2.SolvaVel
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import rib.build.BuildContext

/**
 * Builds the search sheet that the region input, the receipt form's company search and the other
 * search steps share: a search field over the results that the params' source finds for the text
 * typed, each row drawn by the params' item content; a row picked goes to the params' `to`.
 *
 * @param dependency read once the sheet's node is created: a component provider (its component,
 *  held for the node's life, is handed to the params' `streams`) or what `streams` wants as is.
 */
internal class SearchRibBuilder(private val dependency: () -> Any) : RibBuilder() {

    /** The payload must be the sheet's [TextFieldParams]. */
    override fun build(buildParams: BuildParams): ChildNode {
        val params = buildParams.payload as TextFieldParams<*>
        return ChildNode(
            buildParams = buildParams,
            viewHost = SolvaVel(this, params, 1),
            plugins = listOf(SearchRibNode(buildParams, params, dependency)),
            name = params.name,
        )
    }

    /** Builds the sheet for [params] where [buildContext] says. */
    fun build(buildContext: BuildContext, params: TextFieldParams<*>): ChildNode =
        build(BuildParams(params, buildContext))
}
