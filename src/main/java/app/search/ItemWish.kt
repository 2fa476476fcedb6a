/*
 * Wish carrying a single item of any type, typed as Any.
 */
package app.search

class ItemWish(val item: Any) : Wish()
