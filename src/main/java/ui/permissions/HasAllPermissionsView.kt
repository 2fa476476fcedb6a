package ui.permissions

import app.provider.ActivityProvider
import app.viewbinding.ViewBindingProperty
import androidx.activity.ComponentActivity
import binding.BindingViewGroupHolder
import ru.mirorio.dashboard.ribs.databinding.UserHasAllPermissionsBinding
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * The permissions root's all-permissions screen: the tax service has granted the app every
 * permission it asks for. Its button leaves the screen as the system back does.
 */
class HasAllPermissionsView(parentRibView: ChatEventSource) : BindingViewGroupHolder() {

    override val viewBinding: UserHasAllPermissionsBinding by ViewBindingProperty(parentRibView, UserHasAllPermissionsBinding::class.java, 1)

    init {
        with(viewBinding) {
            subtitle.setText(R.string.user_has_all_permissions_subtitle)
            button.setText(R.string.user_has_all_permissions_button)
            button.setOnClickListener {
                (ActivityProvider.contextOf(this@HasAllPermissionsView) as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
