package companysearch

/**
 * A row of the company search list: the title above the companies found ([CompanyHeader]), a
 * company ([LegalEntity]), or the typed name offered when nothing was found ([SubName]).
 */
sealed class CompanyListItem
