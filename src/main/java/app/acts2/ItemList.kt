/*
 * Wraps a list of act summaries and exposes the given ArrayList through a read-only List type.
 */
package app.acts2

import app.acts.ActSummary as VerificationStatusItem

class ItemList(
    items: ArrayList<VerificationStatusItem>
) {
    val items: List<VerificationStatusItem> = items
}
