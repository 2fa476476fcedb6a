/*
 * Maps each filter effect to an optional one-off command. ResetFiltersEffect yields NoOpCommand,
 * ClearFiltersEffect yields CloseCommand, and ShowResultsEffect yields ShowFiltersCommand. The
 * three selection effects and ClearResultsAction yield null, so they only change state.
 */
package app.filters2

import kotlin.Function3 as MaterializerFunction

class EffectToCommandMapper :
    MaterializerFunction<FilterAction, FilterEffect, FilterState, FilterCommand?> {
    override fun invoke(
        action: FilterAction,
        effect: FilterEffect,
        state: FilterState,
    ): FilterCommand? =
        when (effect) {
            ResetFiltersEffect -> {
                NoOpCommand
            }
            ClearFiltersEffect -> {
                CloseCommand
            }
            ShowResultsEffect -> {
                // Copies the filtersModel of the state passed in, so the command carries whatever
                // filters that state holds.
                ShowFiltersCommand(state.filtersModel)
            }
            is DocumentFilterEffect -> {
                null
            }
            is DateFilterEffect -> {
                null
            }
            is CustomerFilterEffect -> {
                null
            }
            ClearResultsAction -> {
                null
            }
        }
}
