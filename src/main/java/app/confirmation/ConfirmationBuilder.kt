package app.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import app.util3.ConfirmationOutcome
import app.util3.ConfirmationResult
import ru.selnotix.actions.databinding.ItemSelectActionVerticalNoSubtitleBinding
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Builds the action-list dialog: the [ConfirmationResult]'s title over one row per action item.
 * A tapped row goes to [newsConsumer] as [ConfirmationOutcome]; the dialog's owner closes it.
 */
class ConfirmationBuilder(private val newsConsumer: NewsConsumer) : RibBuilder() {

    override fun build(buildParams: BuildParams): ScreenNode {
        val payload = buildParams.payload as ConfirmationResult
        return ChildNode(
            buildParams,
            RibHost { parent -> ConfirmationView(parent, payload, newsConsumer) },
            emptyList(),
            "ConfirmationBuilder",
            true
        )
    }
}

/** The action-list dialog's view: the title, then the rows of [payload]'s items. */
class ConfirmationView(
    parentRibView: ChatEventSource,
    payload: ConfirmationResult,
    newsConsumer: NewsConsumer,
) : ChatEventSource {

    override val view: ViewGroup = LinearLayout(parentRibView.context).apply {
        orientation = LinearLayout.VERTICAL
        val title = payload.title ?: payload.titleRes?.let(context::getString)
        if (title != null) {
            addView(TextView(context).apply { text = title })
        }
        val inflater = LayoutInflater.from(context)
        for (item in payload.actionItems) {
            val row = ItemSelectActionVerticalNoSubtitleBinding.inflate(inflater, this, false)
            row.title.text = item.title ?: item.titleRes?.let(context::getString)
            item.iconRes?.let(row.icon::setImageResource)
            row.root.setOnClickListener { newsConsumer.accept(ConfirmationOutcome(item)) }
            addView(row.root)
        }
    }
}
