/*
 * Forwards a button click to the owner's event relay: kind 0 sends the add event and any other
 * kind sends the delete event.
 */
package app.servicecheck.ui

import android.view.View
import app.servicecheck.ui.InstanceB as AddServiceCheckClicked
import app.servicecheck.ui.InstanceD as DeleteServiceCheckClicked

internal class ServiceCheckClickListener(val owner: ServiceCheckView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.events.accept(AddServiceCheckClicked.INSTANCE)
            else -> owner.events.accept(DeleteServiceCheckClicked.INSTANCE)
        }
    }
}
