/*
 * Binds the documents filters layout and turns it into an event source. accept copies a
 * DocumentFiltersState into the chips, the filter texts and the action buttons. Clicks and chip
 * changes are pushed into the shared events stream. Subscribers registered through m attach to
 * that same stream, so the listeners built in init must go through this view's events field.
 */
package app.documents7

import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import ru.selnotix.edo.ribs.databinding.RibDocumentsFiltersBinding
import ui.host.ChatEventSource
import va.d_2
import z9.n_2
import z9.o_2

class DocumentsFiltersView(parentRibView: ChatEventSource) : BindingViewGroupHolder(), ModelCommand<DocumentFiltersState, ConstraintContentLambda>, n_2<ConstraintContentLambda> {
    /**
     * Single stream shared by every FilterClickListener, which emits into it with c, while
     * subscribers attach through m.
     */
    val events: d_2<ConstraintContentLambda> = d_2.create()

    override val viewBinding: RibDocumentsFiltersBinding by ViewBindingProperty(parentRibView, RibDocumentsFiltersBinding::class.java, 1)

    init {
        val checkedListener = FilterChipListener(this)
        val binding = viewBinding

        binding.documentsFiltersSelfEmployedAgreementsChip.setOnCheckedChangeListener(checkedListener)
        binding.documentsFiltersActsChip.setOnCheckedChangeListener(checkedListener)

        // A layout and its text view send the same event: indices 0 and 1 send the date event, and
        // 2 and 3 send the customer event.
        binding.documentsFiltersDateFilterLayout.setOnClickListener(FilterClickListener(this, 0))
        binding.documentsFiltersDateFilterText.setOnClickListener(FilterClickListener(this, 1))
        binding.documentsFiltersCustomerFilterLayout.setOnClickListener(FilterClickListener(this, 2))
        binding.documentsFiltersCustomerFilterText.setOnClickListener(FilterClickListener(this, 3))

        // Index 4 sends the discard event and index 5 sends the apply event.
        binding.documentsFiltersDiscardFiltersButton.setOnClickListener(FilterClickListener(this, 4))
        binding.documentsFiltersApplyFiltersButton.setOnClickListener(FilterClickListener(this, 5))
    }

    override fun accept(viewModel: DocumentFiltersState) {
        val binding = viewBinding
        binding.documentsFiltersSelfEmployedAgreementsChip.setChecked(viewModel.selfEmployedAgreementsChecked)
        binding.documentsFiltersActsChip.setChecked(viewModel.actsChecked)

        binding.documentsFiltersDateFilterText.setText(viewModel.dateFilterText)
        binding.documentsFiltersCustomerFilterText.setText(viewModel.customerFilterText)

        // 0 and 8 are View.VISIBLE and View.GONE, so hidden buttons take no layout space.
        binding.documentsFiltersDiscardFiltersButton.setVisibility(if (viewModel.showFilterActions) 0 else 8)
        binding.documentsFiltersApplyFiltersButton.setVisibility(if (viewModel.showFilterActions) 0 else 8)
    }

    override fun m(p0: o_2<in ConstraintContentLambda>) {
        events.m(p0)
    }
}
