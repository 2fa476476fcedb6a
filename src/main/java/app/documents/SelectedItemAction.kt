/*
 * An action that carries a selected ActionItem.
 */
package app.documents

import actions.ActionItem

class SelectedItemAction(
    val selectedItem: ActionItem
) : DocAction()
