/*
 * Holds a rule row's view binding so the adapter can fill its views.
 */
package rules

import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.onboarding.ribs.databinding.ItemRuleOfCreatingPhotoBinding

class RuleViewHolder(val binding: ItemRuleOfCreatingPhotoBinding) :
    RecyclerView.ViewHolder(binding.root)
