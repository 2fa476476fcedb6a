/*
 * Command carrying a filters model, produced by EffectToCommandMapper for ShowResultsEffect.
 */
package app.filters2

import app.parcel.FiltersModel

class ShowFiltersCommand(val filtersModel: FiltersModel) : FilterCommand()
