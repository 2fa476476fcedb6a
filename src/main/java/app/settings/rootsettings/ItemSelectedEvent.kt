/*
 * Carries one ActionItem, as selectedItem, as a root settings wish.
 */
package app.settings.rootsettings

import actions.ActionItem

class ItemSelectedEvent(
    val selectedItem: ActionItem
) : RootSettingsWish()
