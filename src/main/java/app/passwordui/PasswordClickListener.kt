/*
 * Click handler for the screen's buttons: kind 0 emits InstanceF.INSTANCE to the owner's relay,
 * any other kind emits InstanceC.INSTANCE.
 */
package app.passwordui

import android.view.View

internal class PasswordClickListener(
    private val owner: PasswordRibView,
    private val clickKind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(clickKind) {
            0 -> owner.events.accept(InstanceF.INSTANCE)
            else -> owner.events.accept(InstanceC.INSTANCE)
        }
    }
}
