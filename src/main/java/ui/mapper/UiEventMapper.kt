/*
 * Translates view events into flow events. A selected item becomes CitizenshipChosen with its
 * citizenship, TimerTick becomes the shared TimerEvent instance and DefaultService becomes the
 * shared TouchEvent instance. Any other event throws IllegalStateException.
 */
package ui.mapper

import app.citizenship.flow.CitizenshipChosen
import app.citizenship.flow.EventBase
import app.citizenship.flow.TimerEvent
import app.citizenship.flow.TouchEvent
import app.service.CitizenshipItemSelected
import app.service.DefaultService
import app.service.TimerTick
import app.service.ContentProvider as ViewEvent

class UiEventMapper : (ViewEvent) -> EventBase {
   override fun invoke(uiEvent: ViewEvent): EventBase {
       return when (uiEvent) {
           is CitizenshipItemSelected -> CitizenshipChosen(uiEvent.citizenshipItem.citizenship)
           is TimerTick -> TimerEvent.instance
           is DefaultService -> TouchEvent.instance
           else -> throw IllegalStateException("Unexpected event: $uiEvent")
       }
   }
}
