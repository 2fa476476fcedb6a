/*
 * Settings screen view. init wires a divider-decorated list, its adapter and the exit button to
 * the events relay. accept renders each ViewModel into the biometry switch, the list and the
 * version text. Every user action (setting click, biometry toggle, exit) becomes an event on
 * events, which subscribe exposes to observers.
 */
package app.settings4

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import binding.BindingViewGroupHolder
import androidx.compose.ui.graphics.f_2
import app.observable.RibEvent as EventObserver
import app.observable.ActionsObservable as RalreZaConfiguration
import ui.host.ChatEventSource
import app.settings3.SettingsAdapter
import decoration.ListDividerDecoration
import app.relay.ActionsRibNews as EventDispatcher
import app.settings3.SettingItem
import app.viewbinding.ViewBindingProperty
import ru.selnotix.sol.R
import ru.mirorio.dashboard.ribs.databinding.RibSettingsBinding

/**
 * Вью для настроек.
 * */
class SettingsRib(parentRibView: ChatEventSource) :
  BindingViewGroupHolder(),
  AllPermissionsConfiguration,
  RalreZaConfiguration
{
  val events: EventDispatcher = f_2.o("create(...)")
  override val viewBinding: RibSettingsBinding by ViewBindingProperty(parentRibView, RibSettingsBinding::class.java, 1)

  // Each clicked item is cast to SettingItem; any other value would throw ClassCastException.
  val settingsAdapter = SettingsAdapter { events.accept(SettingClicked(it as SettingItem)) }
  val switchListener = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked -> events.accept(BiometrySwitched(isChecked)) }

  init {
    val binding = viewBinding
    binding.settingRecycler.adapter = settingsAdapter
    // LinearLayoutManager with its default vertical orientation.
    binding.settingRecycler.layoutManager = LinearLayoutManager(view.context)
    val context = view.context
    binding.settingRecycler.addItemDecoration(
      ListDividerDecoration().apply {
        drawable = ContextCompat.getDrawable(context, R.drawable.list_divider)
        // Dividers appear only between items, with none above the first or below the last.
        showFirstDivider = false
        showLastDivider = false
      }
    )
    binding.exitButton.setOnClickListener(android.view.View.OnClickListener { events.accept(ExitPressed) })
  }

  override fun accept(viewModel: ViewModel) {
    val binding = viewBinding
    binding.biometrySwitch.isVisible = viewModel.isBiometryAvailable
    // The listener is detached while isChecked is set, so rendering state does not echo back as a
    // BiometrySwitched event. It is then reattached.
    binding.biometrySwitch.setOnCheckedChangeListener(null)
    binding.biometrySwitch.isChecked = viewModel.isBiometryEnabled
    binding.biometrySwitch.setOnCheckedChangeListener(switchListener)
    settingsAdapter.submitList(viewModel.settingsList)
    binding.appVersion.text = viewModel.appVersionText
  }

  // Observers receive every event accepted on events, whether from the list, the switch or the
  // exit button.
  override fun subscribe(p0: EventObserver) {
    events.subscribe(p0)
  }
}
