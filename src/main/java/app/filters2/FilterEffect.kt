package app.filters2

/**
 * What changed in the filters feature; [FilterStateReducer] applies it to [FilterState] and
 * [EffectToCommandMapper] turns it into a [FilterCommand] for the screen's owner.
 */
sealed class FilterEffect

/** The screen closes and the filters are not applied. */
object ClearFiltersEffect : FilterEffect()

/** All three filters go back to their defaults. */
object ClearResultsAction : FilterEffect()

/** The filters were reset. */
object ResetFiltersEffect : FilterEffect()

/** The chosen filters are to be applied to the documents list. */
object ShowResultsEffect : FilterEffect()
