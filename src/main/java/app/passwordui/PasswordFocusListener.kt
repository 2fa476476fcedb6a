/*
 * Forwards a password field's focus changes to the owner's relay: kind 0 wraps hasFocus in
 * BooleanEvent, any other kind in BooleanState.
 */
package app.passwordui

import android.view.View
import app.passwordui.BooleanEvent as Instance
import app.passwordui.BooleanState as StateInstance

internal class PasswordFocusListener(
    private val owner: PasswordRibView,
    private val focusKind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when(focusKind) {
            0 -> owner.events.accept(Instance(hasFocus))
            else -> owner.events.accept(StateInstance(hasFocus))
        }
    }
}
