/*
 * One document row with icon, texts and id, always reporting viewType 0.
 */
package app.source

import app.source.DocumentListItem as IntSource

class DocumentItem(
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val id: String,
) : IntSource() {
    override val viewType: Int
        get() = 0
}
