/*
 * Click handler for the promo-code screen: modes 0, 1 and 2 push OpenState.INSTANCE into the
 * holder's eventRelay, and every other mode pushes PendingState.INSTANCE.
 */
package app.state4

import android.view.View

/** [mode] 0..2 send [OpenState], any other value sends [OpenChat]. */
class ButtonClickListener(val holder: PromoCodeInputView, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> holder.eventRelay.accept(OpenState.INSTANCE)
            1 -> holder.eventRelay.accept(OpenState.INSTANCE)
            2 -> holder.eventRelay.accept(OpenState.INSTANCE)
            else -> holder.eventRelay.accept(PendingState.INSTANCE)
        }
    }
}
