package app.filtering

import app.filters2.FilterChecks
import app.parcel.FiltersModel

/**
 * Whether [filtersModel] narrows the archive at all: a checked document type, a month or a partner.
 * The filters screen shows its discard and apply buttons from the start when it does.
 */
fun hasActiveFilters(filtersModel: FiltersModel): Boolean =
    filtersModel.documentFilter.isChecked() ||
        FilterChecks.hasNonEmptyNames(filtersModel.dateFilter) ||
        FilterChecks.hasNonEmptyName(filtersModel.customerFilter)
