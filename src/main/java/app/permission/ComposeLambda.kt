/*
 * Renders one of three composables chosen by kind: 0 observes the lifecycle for a permission
 * state, 1 draws an address item, and any other value draws a region item. target and value are
 * cast to whatever type that branch needs.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import address3.AddressCommand
import address3.AddressItemViews
import app.effects.Sources
import app.ui.compose.ItemActions
import regioninput.Command
import regioninput.RegionItemView

class ComposeLambda(val kind: Int, val target: Any, val changed: Int, val value: Any, val flags: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Sources.observeLifecycle(target as PermissionState, value as Lifecycle.Event)
            1 -> AddressItemViews.AddressItemView(target as ItemActions, changed, value as AddressCommand)
            else -> RegionItemView.RegionItemView(target as ItemActions, changed, value as Command)
        }
    }
}
