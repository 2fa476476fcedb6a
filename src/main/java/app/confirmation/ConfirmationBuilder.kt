package app.confirmation

import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import app.util3.ConfirmationResult
import ui.host.RibHost

/**
 * The action-list dialog: the [ConfirmationResult] it is built with gives its title and its
 * actions, one row each. The action picked goes to [news] as an app.util3.ConfirmationOutcome; the
 * screen that opened the dialog takes it down. The receipts root opens it for the reasons to
 * cancel a receipt (naming it app.cancelcheck.LambdaCancelCheck), the settings for the reasons to
 * unregister, the file selector for the sources to pick a file from (confirmation.ConfirmationBuilder).
 */
class ConfirmationBuilder(private val news: NewsConsumer) : RibBuilder() {

    override fun build(buildParams: BuildParams): ScreenNode {
        val payload = buildParams.payload as ConfirmationResult
        return ChildNode(
            buildParams,
            RibHost { parent -> ConfirmationView(parent, payload, news) },
            emptyList(),
            "RibActionsBuilder",
            true
        )
    }
}
