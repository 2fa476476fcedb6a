/*
 * A CompanyListItem that carries only a single subname string.
 */
package companysearch

class SubName(val subname: String) : CompanyListItem()
