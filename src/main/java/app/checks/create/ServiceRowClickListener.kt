package app.checks.create

import android.view.View

/** A tap on a service row opens that line in the service line editor. */
internal class ServiceRowClickListener(
    private val view: CreateCheckView,
    private val service: ServiceItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.ribView.accept(ServiceClicked(service.id))
    }
}
