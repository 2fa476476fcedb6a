/*
 * Builds the block screen node: a ScreenInterceptor given this builder is its view factory, and it
 * has no child nodes.
 */
package app.blockscreen

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.model.ChildNode as ComponentNode
import screens.ScreenInterceptor

class BlockScreenBuilder(val finishActivity: () -> Unit) :
    ChatHelpers() {
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            ScreenInterceptor(buildParams, this, 1),
            emptyList(),
            "RibBlockScreenBuilder",
            true
        )
    }
}
