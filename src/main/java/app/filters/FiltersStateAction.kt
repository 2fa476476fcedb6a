package app.filters

import app.parcel.FiltersModel
import app.filters.FiltersRequest as FocusState

/**
 * Plain class, so two actions with equal models are unequal.
 */
class FiltersStateAction(val filtersModel: FiltersModel) : FocusState()
