package companysearch

/**
 * What the company search hands back to the create-receipt screen: a company picked from the
 * list with its INN ([CompanyItem]), or the name typed by hand when none was found ([SubnameItem]).
 */
sealed class SearchListItem
