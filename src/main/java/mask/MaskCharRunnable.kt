package mask

import android.widget.TextView
import pin2.PinCharSlot
import ru.selnotix.design.pin.PinInput

/**
 * Posted when a digit is shown in a [PinInput] cell that masks its digits later: after the delay
 * the cell at [index] shows [slot]'s mask character instead of the digit, and the slot is free for
 * the next post.
 */
class MaskCharRunnable(
    private val charViews: Array<TextView>,
    private val index: Int,
    private val pinInput: PinInput,
    private val slot: PinCharSlot,
) : Runnable {

    override fun run() {
        // A cell emptied meanwhile has had this taken off its handler (PinCellUpdater).
        slot.scheduled = false
        charViews[index].text = slot.passwordChar
    }
}
