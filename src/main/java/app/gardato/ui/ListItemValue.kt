/*
 * Wraps an arbitrary list item as a PlaceholderSlots value.
 */
package app.gardato.ui

class ListItemValue(val item: Any): PlaceholderSlots()
