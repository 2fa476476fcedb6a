/*
 * Binds the documents list layout, sends user actions out as DocumentsUiEvent through a relay, and
 * draws each DocumentsViewState it receives in accept. The chip flags are shared with
 * ChipClickListener, which toggles them and emits filter events. accept then overwrites the flags
 * from the state, so the state decides what is shown.
 */
package app.documents3

import androidx.recyclerview.widget.LinearLayoutManager
import app.documents3.DocumentsUiEvent as ConstraintContentLambda
import ui.host.ChatEventSource
import app.viewbinding.ViewBindingProperty
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import binding.BindingViewGroupHolder
import com.google.android.material.badge.BadgeDrawable
import app.provider.ActivityProvider
import ru.selnotix.edo.ribs.databinding.RibDocumentsListBinding
import ru.selnotix.sol.R
import io.reactivex.ObservableSource
import io.reactivex.Observer
import app.source.DocumentsAdapter

class DocumentsListView(parentRibView: ChatEventSource) : BindingViewGroupHolder(),
    DocumentsListViewContract<Any>, ObservableSource<ConstraintContentLambda> {

    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibDocumentsListBinding::class.java, 1)
    override val viewBinding: RibDocumentsListBinding by viewBindingDelegate

    /**
     * A PublishRelay only reaches observers already subscribed through subscribe; events emitted
     * before that are dropped.
     */
    val eventRelay: EventRelay<ConstraintContentLambda> = EventRelay.create()
    val badgeDrawable: BadgeDrawable = BadgeDrawable.createFromResource(ActivityProvider.getContext(this), R.xml.badge_counter)
    /**
     * Mirror the chips' checked state so that ChipClickListener can toggle from the value last
     * rendered.
     */
    var actsChecked = false
    var selfEmployedAgreementChecked = false
    /**
     * Each row tap is forwarded to the relay as a DocumentItemState.
     */
    val adapter = DocumentsAdapter { eventRelay.accept(DocumentItemState(it)) }

    init {
        viewBinding.documentsListContainer.setOnScrollChangeListener(
            ListEndScrollListener(this)
        )
        // The codes 0, 1 and 2 select the branches in ChipClickListener's onClick.
        viewBinding.documentsListFiltersChip.setOnClickListener(ChipClickListener(this, 0))
        viewBinding.documentsListSelfEmployedAgreementsChip.setOnClickListener(ChipClickListener(this, 1))
        viewBinding.documentsListActsChip.setOnClickListener(ChipClickListener(this, 2))
        viewBinding.documentsListRecycler.layoutManager =
            LinearLayoutManager(ActivityProvider.getContext(this))
        // Scrolling is left to documentsListContainer, where ListEndScrollListener is attached,
        // instead of the recycler itself.
        viewBinding.documentsListRecycler.isNestedScrollingEnabled = false
        viewBinding.documentsListRecycler.adapter = adapter
    }

    override fun accept(value: Any) {
        // Any value other than DocumentsViewState throws ClassCastException here.
        val state = value as DocumentsViewState
        viewBinding.apply {
            documentsListFiltersChip.isChecked = state.filtersChipsViewModel.filtersChecked
            with(state.filtersChipsViewModel) {
                if (filtersChecked) {
                    // post defers the badge work to the chip's message queue, so it runs after
                    // this update has finished.
                    documentsListFiltersChip.post(
                        FiltersBadgeTask(
                            this@DocumentsListView,
                            state,
                            this@apply,
                        )
                    )
                } else {
                    documentsListFiltersChip.post(
                        FiltersBadgeDetachTask(this@DocumentsListView, this@apply)
                    )
                }
            }
            documentsListSelfEmployedAgreementsChip.isChecked = state.filtersChipsViewModel.selfEmployedAgreementsChecked
            // Resyncing the flags keeps the next chip click toggling from what the state shows,
            // not from an earlier local toggle.
            selfEmployedAgreementChecked = state.filtersChipsViewModel.selfEmployedAgreementsChecked
            documentsListActsChip.isChecked = state.filtersChipsViewModel.actsChecked
            actsChecked = state.filtersChipsViewModel.actsChecked
            adapter.submitList(state.documentsList)
        }
    }

    override fun subscribe(p0: Observer<in ConstraintContentLambda>) {
        eventRelay.subscribe(p0)
    }
}
