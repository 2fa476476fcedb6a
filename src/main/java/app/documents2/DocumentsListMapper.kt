/*
 * Turns a documents state into a view state made of two parts. The first is a chip-filter model
 * built from the number of active filter groups. The second is a list of rows built from the
 * state's documents. countIcons sits in the companion and is called twice in each mapping.
 */
package app.documents2

import android.content.res.Resources
import app.chat.util.parseAndFormatDate
import app.source.DocumentItem
import app.source.DocumentListItem as DocumentUiItem
import app.documents.items.EmptyDocumentsItem
import app.documents.items.LoadingItem
import app.documents.model.DocumentType
import app.documents3.DocumentsViewState
import app.documents3.FiltersChipsViewModel
import app.filters.hasNonEmptyName
import app.filters.hasNonEmptyNames
import app.filters.isConstantValue
import app.filters.isEnumConstant
import app.filters.name
import app.filters.names
import app.states.State as DocumentsState
import java.util.Calendar
import ru.selnotix.sol.R

internal class DocumentsListMapper(
    private val resources: Resources
) : (DocumentsState) -> DocumentsViewState {

    companion object {
        /**
         * Counts active filter groups, from 0 to 3. Enum-or-constant counts once even when both
         * are set. For example, isEnumConstant and isConstantValue both true plus a non-empty name
         * give 2.
         */
        fun countIcons(state: DocumentsState): Int {
            var count = 0
            val f = state.filtersModel
            if (f.isEnumConstant || f.isConstantValue) count += 1
            if (f.names.hasNonEmptyNames) count += 1
            if (f.name.hasNonEmptyName) count += 1
            return count
        }
    }

    override fun invoke(state: DocumentsState): DocumentsViewState {
        val isShowChipsFilter = countIcons(state) > 0
        val countIcons = countIcons(state)

        val isEnumConstantFilter = state.filtersModel.isEnumConstant
        val isConstantValueFilter = state.filtersModel.isConstantValue
        val filtersVm = FiltersChipsViewModel(
            countIcons,
            isShowChipsFilter,
            isEnumConstantFilter,
            isConstantValueFilter,
        )

        val items = arrayListOf<DocumentUiItem>()
        val data = state.documentsList
        // The placeholder row appears only for an empty list with a non-empty continuationToken.
        // An empty list with an empty token falls to the else branch, which can add only the
        // loading row.
        if (data.isEmpty() && state.continuationToken.isNotEmpty()) {
            items.add(EmptyDocumentsItem())
        } else {
            // One Calendar instance is shared by every date parse in this pass.
            val instance : java.util.Calendar = Calendar.getInstance()
            data.map { v ->
                val date : String = parseAndFormatDate(instance, v.addedAtUtc)
                // Only ACT and SELFEMPLOYED_AGREEMENT produce rows, each with its own icon and
                // date string. Any other type adds nothing.
                when (v.type) {
                    DocumentType.ACT -> {
                        val text = resources.getString(R.string.documents_list_act_date, date)
                        items.add(DocumentItem(R.drawable.ic_check_on_line_sm, text, v.companyName, v.documentId))
                    }
                    DocumentType.SELFEMPLOYED_AGREEMENT -> {
                        val text = resources.getString(R.string.documents_list_selfemployed_agreement_date, date)
                        items.add(DocumentItem(R.drawable.ic_list_pic_sm, text, v.companyName, v.documentId))
                    }
                    else -> Unit
                }
            }

            // The loading row goes after all document rows.
            if (state.isNextPageLoading) {
                items.add(LoadingItem())
            }
        }

        return DocumentsViewState(
            filtersVm,
            items,
        )
    }

}
