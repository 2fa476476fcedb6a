/*
 * Search list entry carrying a company name and an inn string.
 */
package companysearch

class CompanyItem(val name: String, val inn: String) : SearchListItem()
