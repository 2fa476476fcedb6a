package app.service

import android.view.View
import app.service.TimerTick as ConfirmCitizenshipEvent
import app.service.DefaultService as CitizenshipBackEvent

// buttonIndex 0 is the next button, any other value the chat button
internal class StepClickListener(
    private val owner: CitizenshipRib,
    private val buttonIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only index 0 confirms; every other index, negatives included, emits the back event.
        when (buttonIndex) {
            0 -> owner.eventRelay.emit(ConfirmCitizenshipEvent)
            else -> owner.eventRelay.emit(CitizenshipBackEvent.INSTANCE)
        }
    }
}
