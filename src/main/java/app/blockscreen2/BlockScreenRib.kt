/*
 * Fills the block-screen layout from a BlockScreenPayload once, at construction, and wires its
 * single button to close the activity. Optional parts of the payload hide their views instead of
 * leaving them empty. The button's click handler calls finishActivity directly.
 */
package app.blockscreen2

import androidx.core.view.isVisible
import app.blockscreen.BlockScreenPayload
import app.view.hide
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import ru.mirorio.app.databinding.RibBlockscreenBinding
import ui.host.ChatEventSource

class BlockScreenRib(private val payload: BlockScreenPayload, parentRib: ChatEventSource,
        private val finishActivity: () -> Unit) : BindingViewGroupHolder() {
    override val viewBinding: RibBlockscreenBinding by ViewBindingProperty(parentRib, RibBlockscreenBinding::class.java)

    init {
        viewBinding.blockscreenTitle.setText(payload.title)
        // The toolbar title takes a string, so the title resource id is resolved through the
        // context here, while the text view takes the id itself.
        viewBinding.toolbar.title = context.getString(payload.title)
        viewBinding.description.setText(payload.description)
        // A payload without an image hides the image view, so the layout collapses instead of
        // showing an empty area.
        payload.image?.let { viewBinding.image.setBackgroundResource(it) }
            ?: viewBinding.image.hide()
        payload.buttonText?.let { viewBinding.button.setText(it) }
        // The button is shown only when it has both a text and an action
        viewBinding.button.isVisible = payload.buttonText != null && payload.buttonAction != null
        viewBinding.button.setOnClickListener { finishActivity() }
    }
}
