/*
 * Wish carrying the typed search text with its selection start and end.
 */
package app.search

class SearchStringWish(val string: String, val selectionStart: Int, val selectionEnd: Int) : Wish()
