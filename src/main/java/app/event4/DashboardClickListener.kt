/*
 * Sends a click to the dashboard presenter: index 0 emits SubmitEvent and any other index emits
 * ShowEvent.
 */
package app.event4

import android.view.View

class DashboardClickListener(
    private val owner: DashboardRibView,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) {
            owner.presenter.emit(SubmitEvent.instance)
        } else {
            owner.presenter.emit(ShowEvent.instance)
        }
    }
}
