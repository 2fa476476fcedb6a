/*
 * A CompanyListItem that carries a name and an inn string.
 */
package companysearch

class LegalEntity(val name: String, val inn: String) : CompanyListItem()
