/*
 * Builds a confirmation dialog body from a title, optional support text and button descriptions,
 * wiring each button to ButtonClickListener. All configuration is read once in createContentView,
 * which BaseDialog calls from onCreate, so fields must be set before the first show.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.input.show
import theme.resolveThemeAttr
import ru.selnotix.design.databinding.LayoutAlertDialogBinding
import ru.selnotix.sol.R

class ConfirmDialog(context: Context, val title: String) : BaseDialog(context) {
    lateinit var contentView: LayoutAlertDialogBinding
    var supportText: CharSequence? = null
    var positiveButton: ButtonInfo? = null
    var negativeButton: ButtonInfo? = null
    /**
     * Starts with only POSITIVE, so the vertical button layout below applies only after callers
     * add NEGATIVE and NEUTRAL too.
     */
    val buttons = arrayListOf(ButtonType.POSITIVE)


    override fun createContentView(inflater: LayoutInflater, parent: ConstraintLayout): View {
        // contentView is assigned first because later steps read the binding through it.
        val binding = LayoutAlertDialogBinding.inflate(inflater).also {
            contentView = it
        }
        binding.alertDialogTitle.text = title
        binding.alertDialogTitle.text = title
        // Support text is set and passed to show only when non-null; otherwise its view keeps its
        // layout state.
        supportText?.let {
            binding.alertDialogSupportText.text = it
            binding.alertDialogSupportText.show()
        }


        positiveButton?.let {
            binding.alertDialogPositiveButton.text = it.text
        }
        // The negative button is shown only when configured, and it takes the theme's textNegative
        // color when textIsNegative is true.
        negativeButton?.let {
            binding.alertDialogNegativeButton.text = it.text
            if (it.textIsNegative) {
                binding.alertDialogNegativeButton.setTextColor(resolveThemeAttr(R.attr.textNegative, context))
            }
            binding.alertDialogNegativeButton.show()
        }

        // Listeners are attached to all three buttons whether or not they were configured; kinds
        // 0, 1 and 2 select the positive, negative and neutral branches.
        binding.alertDialogPositiveButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.alertDialogNegativeButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.alertDialogNeutralButton.setOnClickListener(ButtonClickListener(this, 2))

        //buttons are placed vertically when all three of them are present.
        with(buttons) {
            if (contains(ButtonType.NEGATIVE) && contains(ButtonType.POSITIVE) && contains(ButtonType.NEUTRAL)) {
                contentView.alertDialogButtons.orientation = LinearLayout.VERTICAL
            }
        }

        // Full width, wrapped height, and bottom tied to the parent's bottom, so the content sits
        // at the bottom of the dialog area.
        contentView.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).also { it.bottomToBottom = parent.id }


        return contentView.root
    }
}
