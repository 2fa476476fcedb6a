package app.onboarding.tax

import android.view.View

class InstallationClickListener(
	private val owner: RalreZaInstallationView,
	private val index: Int
) : View.OnClickListener {
	// The index tells which button was clicked and so which event is emitted.
	override fun onClick(view: View?) {
		// Any index other than 0 or 1, such as 2, emits Notifications.
		when (index) {
			0 -> owner.events.c(Privacy.instance)
			1 -> owner.events.c(Theme.instance)
			else -> owner.events.c(Notifications.instance)
		}
	}
}
