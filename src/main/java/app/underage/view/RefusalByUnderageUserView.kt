/*
 * Holds the view for the screen that explains a refusal because the user is underage. The binding
 * comes from a ViewBindingProperty delegate built from the parent view and the generated binding
 * class.
 */
package app.underage.view

import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import ru.mirorio.onboarding.ribs.databinding.RefusalByUnderageUserBinding
import ui.host.ChatEventSource

/**
 * Экран с причиной отказа, если пользователь несовершеннолетний.
 */
class RefusalByUnderageUserView(parentRibView: ChatEventSource) : BindingViewGroupHolder() {
    private val viewBinding: RefusalByUnderageUserBinding by ViewBindingProperty(
        parentRibView,
        RefusalByUnderageUserBinding::class.java,
        1
    )
    /**
     * Each call reads the binding through the delegate.
     */
    override fun getBinding(): ViewBinding = viewBinding
}
