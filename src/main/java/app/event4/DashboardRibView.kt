/*
 * Wires the dashboard screen's binding to the presenter, and renders data back onto the binding.
 * At construction, init gives each button a DashboardClickListener and attaches the adapter and
 * layout manager to the recycler. User input goes to the presenter as events. subscribe passes
 * RibEvent subscriptions on to it. accept draws each DashboardViewModel onto the toolbar, the
 * badges and the list.
 */
package app.event4

import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import dialogs.ViewStateHolder
import app.tags.Tagged
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import dashboard.DashboardAdapter
import dashboard.DashboardItemDiff
import app.provider.ActivityProvider
import ru.mirorio.dashboard.ribs.databinding.RibDashboardBinding
import ui.host.ChatEventSource
import androidx.compose.ui.graphics.f_2
import lazyinit.LazyFactory
import app.observable.ActionsObservable
import app.observable.RibEvent

class DashboardRibView(
    parentRibView: ChatEventSource
) : BindingViewGroupHolder(),
    EventSource,
    Tagged,
    ActionsObservable {

    /**
     * The binding is resolved through the property delegate from the parent view source, so later
     * uses all read the same delegate.
     */
    private val viewBinding by ViewBindingProperty(parentRibView, RibDashboardBinding::class.java, 1)
    private val tag = "RibDashboardViewImpl"
    val newsConsumer = DashboardNewsConsumer(this)
    val chatIntent = CustomTabsIntent.Builder().build()
    /**
     * Index 1 makes selections go down the item-type branch of DashboardSelectHandler, so the
     * Boolean toggle branch is never used by this adapter.
     */
    private val dashboardAdapter = DashboardAdapter(
        itemDiff = DashboardItemDiff(),
        onSelect = DashboardSelectHandler(this, 1),
    )
    val presenter = f_2.o("create(...)")
    /**
     * Built on first access only; until then no ViewStateHolder exists.
     */
    internal val errorStateHolder = lazy { ViewStateHolder(this) }

    override fun getTag(): String = tag

    override fun getBinding(): ViewBinding = viewBinding

    init {
        viewBinding.run {
            // Index 0 makes the profile button emit SubmitEvent.
            profileButton.setOnClickListener(DashboardClickListener(this@DashboardRibView, 0))
            // Index 1 makes the chat button emit ShowEvent.
            chatButton.setOnClickListener(DashboardClickListener(this@DashboardRibView, 1))
            dashboardRecycler.adapter = dashboardAdapter
            dashboardRecycler.layoutManager =
                LinearLayoutManager(ActivityProvider.activityOf(this@DashboardRibView))
        }
    }

    override fun subscribe(event: RibEvent) {
        presenter.subscribe(event)
    }

    override fun accept(viewModel: DashboardViewModel) {
        viewBinding.run {
            toolbar.title = viewModel.fio
            badgeForProfile.visibility =
                if (viewModel.showProfileBadge) View.VISIBLE else View.GONE
            dashboardAdapter.submitList(viewModel.dashboardList)
            chatBadge.visibility = if (viewModel.showChatBadge) View.VISIBLE else View.GONE
            // The text is set even when the badge is hidden, so a count of 0 still writes "0".
            chatBadge.text = viewModel.chatCount.toString()
        }
    }

}
