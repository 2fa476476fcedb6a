package app.cancelcheck

import actions.ActionItem

/**
 * The item title must equal a reason description for its code to be found.
 */
class SelectReasonWish (
    val selectedItem: ActionItem
) : CancelCheckWish()
