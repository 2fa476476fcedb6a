/*
 * Binds the installation inputs layout and emits a VisibilityUiEvent into the events stream for
 * each of three taps through InstallationClickListener. accept shows or hides the loader from
 * ToggleState.enabled, and m subscribes observers to that stream.
 */
package app.onboarding.tax

import android.view.View
import androidx.viewbinding.ViewBinding
import binding.BindingPropertyHolder as BindingViewGroupHolder
import ru.mirorio.onboarding.ribs.databinding.RibRalreZaInstallationInputsBinding
import ui.host.ChatEventSource
import z9.n_2
import z9.o_2
import app.onboarding.tax.VisibilityUiEvent as InstallationUiEvent
import app.viewbinding.ViewBindingProperty

class RalreZaInstallationView(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(), SettingsSource, n_2<InstallationUiEvent> {

	val events: va.d_2<InstallationUiEvent> = va.d_2.create()

    private val viewBinding: RibRalreZaInstallationInputsBinding by
        ViewBindingProperty(parentRibView, RibRalreZaInstallationInputsBinding::class.java, 1)

	init {
		viewBinding.apply {
			// The index picks the event in InstallationClickListener: 0 emits Privacy, 1 emits
			// Theme, and 2 falls to its else branch and emits Notifications, so these indexes must
			// match that when.
			nextEventWithoutRalreZaButton.setOnClickListener(InstallationClickListener(owner = this@RalreZaInstallationView, 0))
			nextEventButton.setOnClickListener(InstallationClickListener(owner = this@RalreZaInstallationView, 1))
			chatButtonLayout.setOnClickListener(InstallationClickListener(owner = this@RalreZaInstallationView, 2))
		}
	}
	
	override fun accept(viewModel: ToggleState) {
		with(viewBinding) {
			// GONE rather than INVISIBLE, so a hidden loader takes no layout space.
			loader.visibility = if (viewModel.enabled) View.VISIBLE else View.GONE
		}
	}

    override val binding: ViewBinding
        get() = viewBinding

	override fun m(p0: o_2<in InstallationUiEvent>) {
		events.m(p0)
	}
}
