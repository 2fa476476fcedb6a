/*
 * Turns adapter callbacks into presenter events. Index 0 treats the argument as a Boolean and
 * emits ToggleEvent. Any other index treats it as a DashboardItem and picks an event from its
 * type's ordinal.
 */
package app.event4

import dashboard.DashboardItem

class DashboardSelectHandler(
    private val owner: DashboardRibView,
    private val index: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        if (index == 0) {
            // Throws ClassCastException if a non-Boolean arrives on the index 0 path.
            val enabled = p1 as Boolean
            owner.presenter.emit(ToggleEvent(enabled))
        } else {
            val item = p1 as DashboardItem
            // Matched by ordinal; the remaining item types trigger nothing.
            when (item.type.ordinal) {
                1 -> owner.presenter.emit(CancelEvent.instance)
                2 -> owner.presenter.emit(NoneEvent.instance)
                3 -> owner.presenter.emit(RefreshEvent.instance)
                4 -> owner.presenter.emit(HideEvent.instance)
                5 -> owner.presenter.emit(ClearEvent.instance)
                // For example, an item whose type ordinal is 7 emits TextEvent with that item's
                // description.
                7 -> owner.presenter.emit(TextEvent(item.description))
            }
        }
    }
}
