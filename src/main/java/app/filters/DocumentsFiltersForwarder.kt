/*
 * Routes messages between the documents-filters feature and the outside, using the presenter's
 * news consumer and its feature. The direction is fixed by the mode given at construction, and the
 * presenter creates one instance for each direction. Incoming objects are cast with as, so a
 * message of another type throws ClassCastException.
 */
package app.filters

import app.filters2.CloseCommand
import app.filters2.FilterCommand
import app.filters2.NoOpCommand
import app.filters2.SelectCustomerFilterAction
import app.filters2.SelectDateFilterAction
import app.filters2.ShowFiltersCommand
import app.news.NewsConsumer
import app.filters.DateFilterAction as DateFilterSelection
import app.filters.CustomerFilterAction as CustomerFilterSelection

// Mode 0 forwards the feature's news outward, any other mode passes filter selections to the feature.
class DocumentsFiltersForwarder(
    private val presenter: DocumentsFiltersPresenter,
    private val mode: Int,
) : NewsConsumer {

    override fun accept(news: Any) {
        when (mode) {
            0 -> {
                // In this mode every message must be a FilterCommand.
                val command = news as FilterCommand
                with(presenter) {
                    // Each command becomes one outward message: no-op gives EmptyState, close
                    // gives NoneState, and show gives FiltersStateAction with the command's model.
                    when (command) {
                        is NoOpCommand -> {
                            documentsFiltersNewsConsumer.accept(
                                EmptyState.INSTANCE,
                            )
                        }

                        is CloseCommand -> {
                            documentsFiltersNewsConsumer.accept(NoneState.INSTANCE)
                        }

                        is ShowFiltersCommand -> {
                            documentsFiltersNewsConsumer.accept(
                                FiltersStateAction(command.filtersModel),
                            )
                        }
                    }
                }
            }

            else -> {
                // In this mode every message must be a FilterSelection.
                val selection = news as FilterSelection
                with(presenter) {
                    // Reads presenter.feature, which is lateinit, so this branch runs only after
                    // onCreate has assigned it.
                    when (selection) {
                        is DateFilterSelection -> feature.accept(SelectDateFilterAction(selection.selectedDateFilter))
                        is CustomerFilterSelection -> feature.accept(SelectCustomerFilterAction(selection.selectedCustomerFilter))
                    }
                }
            }
        }
    }
}
