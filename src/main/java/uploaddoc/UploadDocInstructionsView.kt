/*
 * Builds the photo-instructions dialog's content: the dialog's layout is inflated and titled, then
 * one row per rule is inflated into its container with the rule's good and bad images, a number
 * badge and its text. The close button dismisses the dialog.
 */
package uploaddoc

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog
import ru.mirorio.onboarding.ribs.databinding.DialogUploadDocInstructionsBinding
import ru.mirorio.onboarding.ribs.databinding.ItemUploadDocRuleWithExampleBinding
import ru.selnotix.sol.R

/**
 * The instructions for a document's or a selfie's photo: [title] and the [rules], numbered, each
 * with its good and bad example; the close button closes it.
 */
@SuppressLint("ViewConstructor")
class UploadDocInstructionsView(
    context: Context,
    private val title: String,
    private val rules: List<InstructionRule>,
) : BaseDialog(context) {

    override fun createContentView(inflater: LayoutInflater, parent: ConstraintLayout): View {
        val binding = DialogUploadDocInstructionsBinding.inflate(inflater, parent, false)
        binding.rulesTitle.text = title
        rules.forEachIndexed { index, rule ->
            val row = ItemUploadDocRuleWithExampleBinding.inflate(inflater, binding.rulesContainer, false)
            row.correctImage.setImageResource(rule.correctImage)
            row.wrongImage.setImageResource(rule.wrongImage)
            // The badges wrap after four, so the fifth rule (index 4) shows the first badge again:
            // 4 % 4 = 0.
            row.indexImage.setImageResource(NUMBERS[index % NUMBERS.size])
            row.ruleText.setText(rule.text)
            binding.rulesContainer.addView(row.root)
        }
        binding.closeBtn.setOnClickListener { dismiss() }
        return binding.root
    }

    private companion object {
        val NUMBERS = intArrayOf(R.drawable.ic_number_1_sm, R.drawable.ic_number_2_sm, R.drawable.ic_number_3_sm, R.drawable.ic_number_4_sm)
    }
}
