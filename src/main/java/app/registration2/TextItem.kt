/*
 * List entry holding only a text string.
 */
package app.registration2

class TextItem(val text: String) : ListItem()
