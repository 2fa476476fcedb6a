package app.confirmation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ui.VerticalActionAdapter
import app.news.NewsConsumer
import app.util3.ConfirmationOutcome
import app.util3.ConfirmationResult
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import ru.selnotix.actions.databinding.RibActionsBinding
import ui.host.ChatEventSource

/**
 * The action-list dialog's view: the title (its text, else its string resource) over the actions
 * listed one under another. A tap on an action sends it to [news] as a [ConfirmationOutcome].
 */
internal class ConfirmationView(
    parentRibView: ChatEventSource,
    payload: ConfirmationResult,
    private val news: NewsConsumer,
) : BindingViewGroupHolder() {

    override val viewBinding: RibActionsBinding by ViewBindingProperty(parentRibView, RibActionsBinding::class.java, 1)

    init {
        with(viewBinding) {
            title.text = payload.title ?: payload.titleRes?.let { context.getString(it) }.orEmpty()
            subTitle.visibility = View.GONE
            horizontalList.visibility = View.GONE
            val adapter = VerticalActionAdapter { item -> news.accept(ConfirmationOutcome(item)) }
            verticalList.layoutManager = LinearLayoutManager(context)
            verticalList.adapter = adapter
            adapter.submitList(payload.actionItems)
        }
    }
}
