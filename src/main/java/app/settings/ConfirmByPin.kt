/*
 * Routing parameters carrying two string resource ids, used as the PIN confirmation title and
 * subtitle.
 */
package app.settings

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmByPin(
    val title: Int,
    val subtitle: Int
) : RoutingParams() {

    override fun toString(): String {
        return "ConfirmByPin(title=$title, subtitle=$subtitle)"
    }
}
