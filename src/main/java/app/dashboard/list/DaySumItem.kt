/*
 * A per-day total row with day label and sum text, view type 0.
 */
package app.dashboard.list

class DaySumItem(
    val day: String,
    val sum: String
) : ListItem() {
    override val viewType: Int = 0
}
