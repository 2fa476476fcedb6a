/*
 * Holder that hands out the refusal-by-partner layout binding, which a ViewBindingProperty
 * delegate obtains from the parent rib view.
 */
package refusal2

import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import ru.mirorio.onboarding.ribs.databinding.RefusalByPartnerBinding
import ui.host.ChatEventSource

class RefusalByPartnerView(
    parentRibView: ChatEventSource
) : BindingViewGroupHolder() {

    private val viewBinding: RefusalByPartnerBinding by ViewBindingProperty(
        parentRibView,
        RefusalByPartnerBinding::class.java,
        1
    )

    /**
     * Each read of viewBinding goes through the ViewBindingProperty delegate.
     */
    override fun getBinding(): ViewBinding {
        return viewBinding
    }
}
