/*
 * Inflates the refusal layout into the parent's view through a view binding property, then fills
 * its messages container with one row per refusal comment, numbered in list order; with no
 * comments the container stays as the layout has it.
 */
package refusal2

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import refusal.RefusalInfoParcel
import ru.mirorio.onboarding.ribs.databinding.ItemClarificationMessageBinding
import ru.mirorio.onboarding.ribs.databinding.RefusalByBankBinding
import ui.host.ChatEventSource

/**
 * The bank's refusal screen: the documents the bank refused (passport, selfie or address), with
 * the refusal's comments listed one a row under their numbers ("1.", "2.", ...).
 */
class RefusalByBankView(
    parentRibView: ChatEventSource,
    params: RefusalInfoParcel,
) : BindingViewGroupHolder() {

    private val viewBinding: RefusalByBankBinding by ViewBindingProperty(
        parentRibView,
        RefusalByBankBinding::class.java,
        1
    )

    override fun getBinding(): ViewBinding = viewBinding

    init {
        val container = viewBinding.clarificationMessagesContainer
        val inflater = LayoutInflater.from(container.context)
        params.refusedInfo.comments.forEachIndexed { index, comment ->
            val row = ItemClarificationMessageBinding.inflate(inflater, container, false)
            // The index is zero-based, so the first comment reads "1." and the third "3.".
            row.index.text = "${index + 1}."
            row.message.text = comment
            // Each row was inflated without attaching it, so it is added here, in comment order.
            container.addView(row.root)
        }
    }
}
