/*
 * Renders the checks list screen by binding the checks layout into the parent view and redrawing
 * it from each model passed to accept. Filter buttons, the recycler's scroll listener and the
 * adapter's selection callback all post events into one relay, and outside observers reach those
 * events only through subscribe. init hides the four state sections, and they stay hidden until
 * the first model with non-null content arrives.
 */
package app.checks

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ViewBindingProperty
import io.reactivex.Observer
import ru.mirorio.dashboard.ribs.databinding.CheckListBinding
import app.dashboard.list.DiffCallback
import app.news.NewsConsumer as LoadingLayoutConfiguration
import app.observable.ActionsObservable
import app.provider.ActivityProvider
import app.relay.ActionsRibNews as EventRelay
import binding.BindingViewGroupHolder
import ui.host.ChatEventSource

internal class CheckListView(
    parentRibView: ChatEventSource,
) : BindingViewGroupHolder(),
    LoadingLayoutConfiguration,
    ActionsObservable {

    /**
     * Listener classes reach this relay through their owner reference and post events with c, as
     * does onSelect.
     */
    val eventRelay = EventRelay.create()

    override val viewBinding: CheckListBinding by ViewBindingProperty(parentRibView, CheckListBinding::class.java, 1)

    /**
     * Lazy, so the activity context is first looked up in init, when the recycler is set up.
     */
    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(ActivityProvider.getContext(this)) }

    val listener =
        StartDatePickerListener(this)

    /**
     * Handed to the adapter, which calls it with a string; that string is posted as an
     * IdCheckFilter event.
     */
    private val onSelect: (String) -> Unit =
        { link -> eventRelay.c(IdCheckFilter(link)) }

    private val diffCallback =
        DiffCallback()

    private val adapter =
        CheckListAdapter(diffCallback, onSelect)

    init {
        with(viewBinding) {
            listBodyLayout.isVisible = false
            emptyListWarningText.isVisible = false
            badFilterWarningText.isVisible = false
            offlineWarningText.isVisible = false
            // A single listener class serves every button, and the id picks the event. These ids
            // must match FilterClickListener's branches: 0 and 1 post ConstraintContentLambda and
            // PdfPayload, 2 and 3 post month periods, and 4 to 6 post type filters.
            newCheckButton.setOnClickListener(FilterClickListener(this@CheckListView, 0))
            checksRecycler.adapter = adapter
            checksRecycler.layoutManager = layoutManager
            // Posts a load-more event when a downward scroll reaches the end of the list.
            checksRecycler.addOnScrollListener(ScrollListener(this@CheckListView))
            tvAllChecksTypeFilter.setOnClickListener(FilterClickListener(this@CheckListView, 4))
            tvIndividualChecksTypeFilter.setOnClickListener(FilterClickListener(this@CheckListView, 5))
            tvLegalChecksTypeFilter.setOnClickListener(FilterClickListener(this@CheckListView, 6))
            customDate.setOnClickListener(FilterClickListener(this@CheckListView, 1))
            lastMonth.setOnClickListener(FilterClickListener(this@CheckListView, 2))
            currentMonth.setOnClickListener(FilterClickListener(this@CheckListView, 3))
        }
    }

    override fun accept(viewModel: Any) {
        // Any other model type throws ClassCastException, and a SnackbarType whose content is null
        // leaves the screen unchanged.
        val model = viewModel as SnackbarType
        model.content?.let { uiModel ->
            with(viewBinding) {
                listBodyLayout.isVisible = uiModel.listVisible
                emptyListWarningText.isVisible = uiModel.emptyVisible
                badFilterWarningText.isVisible = uiModel.badFilterVisible
                offlineWarningText.isVisible = uiModel.offlineVisible
                flowTypeFilter.isVisible = uiModel.filtersVisible
                flowDateFilter.isVisible = uiModel.filtersVisible
                checksRecycler.isVisible = uiModel.recyclerVisible

                customDate.text = uiModel.customDateText
                customDate.layoutParams.width = uiModel.customDateWidth

                with(uiModel.strokeStyle) {
                    currentMonth.strokeColor = firstColor
                    lastMonth.strokeColor = secondColor
                    customDate.strokeColor = thirdColor
                    customDate.iconTint = iconColor
                    customDate.setIconResource(icon)
                    customDate.iconGravity = gravity
                }

                with(uiModel.tabStyle) {
                    tvAllChecksTypeFilter.setBackgroundResource(all)
                    tvLegalChecksTypeFilter.setBackgroundResource(legal)
                    tvIndividualChecksTypeFilter.setBackgroundResource(individual)
                }
                // Read before the new list is applied, so the value reflects what the user was
                // looking at.
                val positionInList = layoutManager.findFirstCompletelyVisibleItemPosition()
                val items = uiModel.items
                // submitList runs this after the diff is applied. If the first item was fully
                // visible, the list scrolls back to the top, so items added at the start come into
                // view. Example: at position 0 with one item prepended, the list returns to 0; at
                // position 5, nothing moves.
                val callback = Runnable { if (positionInList == 0) layoutManager.scrollToPosition(0) }
                adapter.submitList(items, callback)
            }
        }
    }

    /**
     * Forwards the observer to the relay, making it this view's event stream.
     */
    override fun subscribe(observer: Observer<in Any>) {
        eventRelay.subscribe(observer)
    }
}
