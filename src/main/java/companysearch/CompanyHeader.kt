package companysearch

/**
 * The title row shown above the companies found.
 */
object CompanyHeader : CompanyListItem()
