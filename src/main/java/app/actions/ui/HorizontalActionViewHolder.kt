/*
 * Binds one horizontal action tile in one of three layouts, chosen by which binding class the
 * public constructor receives. Each constructor stores a type number (0, 1 or 2) that bind
 * switches on to cast the binding back, so it must agree with the adapter's view type. Every
 * branch fills the title; only types 0 and 2 set an icon, and only type 0 passes onSelect on to
 * the click listener.
 */
package app.actions.ui

import actions.ActionItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ru.selnotix.actions.databinding.ItemAvailableSelectActionHorizontalBinding
import ru.selnotix.actions.databinding.ItemComingSoonSelectActionHorizontalBinding
import ru.selnotix.actions.databinding.ItemDisableSelectActionHorizontalBinding

class HorizontalActionViewHolder private constructor(
    private val viewType: Int,
    private val binding: ViewBinding,
    containerView: ConstraintLayout
) : BaseActionViewHolder(
    containerView = containerView
) {
    constructor(binding: ItemAvailableSelectActionHorizontalBinding) : this(
        0,
        binding,
        binding.root
    )

    constructor(binding: ItemComingSoonSelectActionHorizontalBinding) : this(
        1,
        binding,
        binding.root
    )

    constructor(binding: ItemDisableSelectActionHorizontalBinding) : this(
        2,
        binding,
        binding.root
    )

    override fun bind(item: ActionItem, onSelect: ((ActionItem) -> Unit)?) {
        when (viewType) {
            0 -> {
                // super.bind already sets a forwarding listener; the next line replaces it with
                // one of kind 0, which ActionClickListener handles the same way.
                super.bind(item, onSelect)
                view.setOnClickListener(ActionClickListener(onSelect, item, 0))
                (binding as ItemAvailableSelectActionHorizontalBinding).apply {
                    // The title falls back from literal text to the string resource to an empty
                    // string, so every bind overwrites the old title.
                    title.text = item.title ?: item.titleRes?.let { binding.root.context.getString(it) } ?: ""
                    // Without an iconRes the icon view is not changed.
                    item.iconRes?.toInt()?.let {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                view.context,
                                it
                            )
                        )
                    }
                }
            }

            1 -> {
                // Passing null still attaches a listener, but a click on a coming-soon tile calls
                // nothing.
                super.bind(item, null)
                (binding as ItemComingSoonSelectActionHorizontalBinding).apply {
                    title.text = item.title ?: item.titleRes?.let { binding.root.context.getString(it) } ?: ""
                }
            }

            2 -> {
                super.bind(item, null)
                (binding as ItemDisableSelectActionHorizontalBinding).apply {
                    title.text = item.title ?: item.titleRes?.let { binding.root.context.getString(it) } ?: ""
                    item.iconRes?.toInt()?.let {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                view.context,
                                it
                            )
                        )
                    }
                }
            }
        }

    }
}
