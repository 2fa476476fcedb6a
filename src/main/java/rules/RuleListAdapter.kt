/*
 * Shows rule rows in a RecyclerView. onCreateViewHolder inflates the item binding without
 * attaching it to the parent. onBindViewHolder sets the step image and the text from the item's
 * resource ids. List updates are diffed by RuleDiffCallback.
 */
package rules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.mirorio.onboarding.ribs.databinding.ItemRuleOfCreatingPhotoBinding

internal class RuleListAdapter : ListAdapter<RuleItem, RuleViewHolder>(RuleDiffCallback()) {

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.ruleStep.setImageResource(item.stepImageRes)
        holder.binding.rule.setText(item.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder =
        RuleViewHolder(
            ItemRuleOfCreatingPhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
