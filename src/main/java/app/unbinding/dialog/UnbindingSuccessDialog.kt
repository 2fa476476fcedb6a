/*
 * Shows an unbinding success dialog whose content comes from its view binding; the done button
 * dismisses it with animation.
 */
package app.unbinding.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog
import ru.mirorio.dashboard.ribs.databinding.DialogUnbindingSuccessBinding

class UnbindingSuccessDialog(context: Activity) : BaseDialog(context) {
    override fun createContentView(
        inflater: LayoutInflater, parent: ConstraintLayout
    ): View {
        // Inflated without a parent, so the layout params are assigned below instead of being
        // taken from the layout root.
        val binding = DialogUnbindingSuccessBinding.inflate(inflater)

        binding.unbindingSuccessDoneButton.setOnClickListener { dismissWithAnimation() }

        // The content fills the parent and its bottom edge is constrained to the bottom of the
        // parent ConstraintLayout.
        binding.root.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            bottomToBottom = parent.id
        }

        return binding.root
    }

    companion object {
        const val defaultStyle = 0
    }
}
