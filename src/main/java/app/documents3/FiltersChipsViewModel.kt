package app.documents3

/**
 * What the archive's filter chips show: how many filter groups are active, whether the filters
 * chip is checked (any group active), and whether the self-employed agreements and acts chips are.
 */
class FiltersChipsViewModel(
    val selectedCount: Int,
    val filtersChecked: Boolean,
    val selfEmployedAgreementsChecked: Boolean,
    val actsChecked: Boolean,
)
