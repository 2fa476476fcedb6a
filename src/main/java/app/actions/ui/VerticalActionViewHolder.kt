/*
 * Binds one vertical action row in the layout with a subtitle (type 1) or without one (type 0),
 * chosen by the binding passed to the public constructor. bind sets a click listener forwarding to
 * onSelect, fills the title, and for type 1 also the subtitle, then shows either a counter badge
 * from createBadgeDrawable or the item's icon.
 */
package app.actions.ui

import actions.ActionItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.input.createBadgeDrawable
import ru.selnotix.actions.databinding.ItemSelectActionVerticalBinding
import ru.selnotix.actions.databinding.ItemSelectActionVerticalNoSubtitleBinding

/**
 * The type number is kept so bind can cast the untyped binding back to the class it was built
 * from.
 */
class VerticalActionViewHolder private constructor(
    private val viewType: Int,
    private val binding: ViewBinding,
    containerView: ConstraintLayout
) :
    BaseVerticalActionViewHolder(containerView = containerView) {
    constructor(binding: ItemSelectActionVerticalBinding) : this(
        1,
        binding,
        binding.root
    )

    /**
     * Type 0 matches DEFAULT_VIEW_TYPE, which the adapter returns for rows without a subtitle.
     */
    constructor(binding: ItemSelectActionVerticalNoSubtitleBinding) : this(
        0,
        binding,
        binding.root
    )

    override fun bind(item: ActionItem, onSelect: (ActionItem) -> Unit) {
        when (viewType) {
            0 -> {
                // Kind 2 takes the same path in ActionClickListener as the other kinds.
                view.setOnClickListener(ActionClickListener(onSelect, item, 2))
                (binding as ItemSelectActionVerticalNoSubtitleBinding).apply {
                    title.text = item.title ?: item.titleRes?.let { binding.root.context.getString(it) } ?: ""
                    val counter = item.counter
                    // A positive counter is shown as a badge instead of the icon
                    if (counter != null && counter > 0)
                        icon.setImageDrawable(
                            createBadgeDrawable(
                                count = counter,
                                context = binding.root.context
                            )
                        )

                    else item.iconRes?.toInt()?.let {
                        // A counter that is null, zero or negative falls back to iconRes; if that
                        // is also null the icon view is not changed.
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                view.context,
                                it
                            )
                        )
                    }
                }
            }

            else -> {
                view.setOnClickListener(ActionClickListener(onSelect, item, 2))
                (binding as ItemSelectActionVerticalBinding).apply {
                    title.text = item.title ?: item.titleRes?.let { binding.root.context.getString(it) } ?: ""
                    // The subtitle uses the same fallback as the title: literal text, then
                    // resource, then empty.
                    subTitle.text = item.subTitle ?: item.subTitleRes?.let { binding.root.context.getString(it) } ?: ""
                    val counter = item.counter
                    // Same badge rule as the row without a subtitle: a counter of 3 draws a badge,
                    // a counter of 0 shows the icon.
                    if (counter != null && counter > 0)
                            icon.setImageDrawable(
                                createBadgeDrawable(
                                    count = counter,
                                    context = binding.root.context
                                )
                            )

                    else item.iconRes?.toInt()?.let {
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
