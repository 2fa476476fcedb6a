/*
 * Shows a full-width dialog whose header, main text and up to three buttons come from a
 * ModalDialogModel, hiding every part whose text is null. Both lateinit fields must be set before
 * the dialog is shown, as ModalDialogBuilder.build does, because onCreate reads them and would
 * otherwise throw UninitializedPropertyAccessException.
 */
package modal

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import app.dialog.ButtonType
import ru.mirorio.design.databinding.LayoutModalDialogBinding

class ModalDialog(
    context: Context
) : Dialog(context) {

    lateinit var model: ModalDialogModel
    lateinit var binding: LayoutModalDialogBinding

    companion object {
        /**
         * This value is passed as the which argument of every button click, so a shared listener
         * cannot tell the buttons apart by it.
         */
        const val DEFAULT_INDEX = 0
    }

    private fun bindButton(
        buttonType: ButtonType,
        text: String?,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        val targetButton: Button = when (buttonType) {
            ButtonType.POSITIVE -> binding.buttonPositive
            ButtonType.NEGATIVE -> binding.buttonNegative
            ButtonType.NEUTRAL -> binding.buttonNeutral
        }
        if (text != null) {
            targetButton.text = text
            // The click only forwards to the listener and nothing here dismisses the dialog, so a
            // null listener leaves a visible button that does nothing.
            targetButton.setOnClickListener { onClickListener?.onClick(this, DEFAULT_INDEX) }
        } else targetButton.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default window background with a transparent one, so only the inflated
        // layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.let {
            setContentView(it.root)
            // This is set after setContentView, so the window spans the screen width and fits the
            // content height.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            with(it) {
                dialogHeader.apply {
                    model.header?.also { header -> text = header } ?: setVisibility(View.GONE)
                }
                mainText.apply {
                    model.mainText?.also { mainText -> text = mainText } ?: setVisibility(View.GONE)
                }
                bindButton(
                    ButtonType.POSITIVE,
                    model.positiveButtonText,
                    model.positiveButtonOnClickListener
                )
                bindButton(
                    ButtonType.NEGATIVE,
                    model.negativeButtonText,
                    model.negativeButtonOnClickListener
                )
                bindButton(
                    ButtonType.NEUTRAL,
                    model.neutralButtonText,
                    model.neutralButtonOnClickListener
                )
                setCancelable(model.isCancelable)
                // This only switches the buttons to horizontal; a false flag keeps whatever
                // orientation the layout declares.
                if (model.isHorizontalButtons) buttonsView.orientation = LinearLayout.HORIZONTAL
            }
        }
    }
}
