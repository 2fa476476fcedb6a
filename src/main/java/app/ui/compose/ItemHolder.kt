/*
 * Wraps a single list item of any type as a PlaceholderSlots value.
 */
package app.ui.compose

internal class
ItemHolder(
    val item: Any
) : PlaceholderSlots()
