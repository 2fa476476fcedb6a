/*
 * Maps unregistration UI events to shared screen configurations, ToListEvent to List2 and
 * ToGridEvent to Grid; the when has no else, so a new event type must get a branch here.
 */
package app.uievents

import app.mvi.reducer.Grid
import app.mvi.reducer.List2
import app.mvi.reducer.RalreZaConfiguration as ScreenEvent
import ui.unregistration.ToGridEvent
import ui.unregistration.ToListEvent
import ui.unregistration.UnregistrationEvent

class ScreenEventMapper : (UnregistrationEvent) -> ScreenEvent {
    override fun invoke(uiEvent: UnregistrationEvent): ScreenEvent {
        return when (uiEvent) {
            is ToListEvent -> List2.instance
            is ToGridEvent -> Grid.instance
        }
    }
}
