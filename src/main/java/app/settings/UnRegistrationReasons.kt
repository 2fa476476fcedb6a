/*
 * Routing parameters holding the action items listed by the unregistration confirmation dialog
 * under its reason title.
 */
package app.settings

import kotlinx.parcelize.Parcelize
import app.settings.ActionItemsListModel as ActionItemsModel

@Parcelize
data class UnRegistrationReasons(
    val unRegistrationActionItems: ActionItemsModel
) : RoutingParams() {

    override fun toString(): String {
        return "UnRegistrationReasons(unRegistrationActionItems=$unRegistrationActionItems)"
    }
}
