/*
 * Search list entry carrying a single subname string.
 */
package companysearch

class SubnameItem(val subname: String) : SearchListItem()
