/*
 * Diffs RuleItems: identity is full data-class equality, while content compares only the text
 * resource.
 */
package rules

import androidx.recyclerview.widget.DiffUtil

class RuleDiffCallback : DiffUtil.ItemCallback<RuleItem>() {
    override fun areItemsTheSame(oldItem: RuleItem, newItem: RuleItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: RuleItem, newItem: RuleItem) =
        oldItem.text == newItem.text
}
