/*
 * Wraps a tap on a search row as a zero-argument function that sends the row's payload to its
 * ItemActions handler.
 */
package bank.search

import app.ui.compose.ItemActions
import kotlin.jvm.internal.Lambda

internal class ItemClickAction(val handler: ItemActions, val item: PdfPayload, val index: Int) :
    Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {
    override fun invoke() {
        val e1 = handler
        val i = item
        val d1 = index
        // Every branch calls dispatchItem with the stored item, so the index does not change what
        // is sent.
        when (d1) {
            0 -> {
                when (d1) {
                    0 -> e1.dispatchItem(i)
                    else -> e1.dispatchItem(i)
                }
            }
            else -> {
                when (d1) {
                    0 -> e1.dispatchItem(i)
                    else -> e1.dispatchItem(i)
                }
            }
        }
    }
}
