/*
 * Plain holder for an item's type, name, status category, required flag and clarification message.
 */
package banking

import app.docstatus.Category

class ClarificationItem(
    val type: String,
    val name: String,
    val status: Category,
    val required: Boolean,
    val clarificationMessage: String,
)
