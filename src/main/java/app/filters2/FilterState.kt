/*
 * Immutable filter screen state: the current filters model plus two button-visibility flags.
 * filterActionsButtonsAreVisibleInInit is set when the state is built, while
 * filterActionsButtonsAreVisible is recomputed by reducers. copyWith always carries the init flag
 * over from the given state.
 */
package app.filters2

import app.model.ModelBase
import app.parcel.FiltersModel

data class FilterState(
    val filtersModel: FiltersModel,
    val filterActionsButtonsAreVisibleInInit: Boolean,
    val filterActionsButtonsAreVisible: Boolean,
) : ModelBase() {
    companion object {
        fun copyWith(
            state: FilterState,
            filtersModel: FiltersModel,
            filterActionsButtonsAreVisible: Boolean,
        ): FilterState =
            FilterState(
                filtersModel,
                state.filterActionsButtonsAreVisibleInInit,
                filterActionsButtonsAreVisible,
            )
    }

    /**
     * Prints under the name State, listing the same three fields as the data class default.
     */
    override fun toString(): String =
        "State(filtersModel=$filtersModel, filterActionsButtonsAreVisibleInInit=$filterActionsButtonsAreVisibleInInit, filterActionsButtonsAreVisible=$filterActionsButtonsAreVisible)"
}
