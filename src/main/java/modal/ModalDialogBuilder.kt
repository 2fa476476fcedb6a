/*
 * Collects dialog texts, listeners and flags; build then snapshots them into a ModalDialogModel
 * and hands it, with a freshly inflated binding, to a new ModalDialog. Each build call makes a
 * separate dialog, and later changes to the builder do not reach dialogs already built.
 */
package modal

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import ru.mirorio.design.databinding.LayoutModalDialogBinding

class ModalDialogBuilder(
    private val context: Context
) {
    private var header: String? = null
    private var mainText: String? = null
    /**
     * The public fields are assigned directly, without the empty-to-null step the setters apply,
     * so an empty positive text keeps a visible button.
     */
    var positiveButtonText: String? = null
    var positiveButtonOnClickListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: String? = null
    private var negativeButtonOnClickListener: DialogInterface.OnClickListener? = null
    private var neutralButtonText: String? = null
    private var neutralButtonOnClickListener: DialogInterface.OnClickListener? = null
    /**
     * Defaults to false, so a built dialog ignores back presses and outside taps unless this is
     * set.
     */
    var isCancelable: Boolean = false
    var isHorizontalButtons: Boolean = false

    fun build(): ModalDialog {
        val dialogModel = ModalDialogModel(
            header = header,
            mainText = mainText,
            positiveButtonText = positiveButtonText,
            positiveButtonOnClickListener = positiveButtonOnClickListener,
            negativeButtonText = negativeButtonText,
            negativeButtonOnClickListener = negativeButtonOnClickListener,
            neutralButtonText = neutralButtonText,
            neutralButtonOnClickListener = neutralButtonOnClickListener,
            isCancelable = isCancelable,
            isHorizontalButtons = isHorizontalButtons
        )
        return ModalDialog(context).apply {
            // The binding is inflated with the builder's context, and both lateinit fields of the
            // dialog are filled here before the caller can show it.
            binding = LayoutModalDialogBinding.inflate(LayoutInflater.from(this@ModalDialogBuilder.context))
            model = dialogModel
        }
    }

    fun setHeader(resId: Int) {
        // An empty resource string becomes null, so ModalDialog hides the header. getString throws
        // Resources.NotFoundException for an unknown id.
        header = context.resources.getString(resId).let { if (it.isNullOrEmpty()) null else it }
    }

    fun setMainText(str: String?) { mainText = if (str.isNullOrEmpty()) null else str }

    fun setNegativeButton(
        resId: Int,
        onClickListener: DialogInterface.OnClickListener
    ) {
        negativeButtonText =
            context.resources.getString(resId).let { if (it.isNullOrEmpty()) null else it }
        negativeButtonOnClickListener = onClickListener
    }

    fun setNeutralButton(
        resId: Int,
        onClickListener: DialogInterface.OnClickListener
    ) {
        neutralButtonText =
            context.resources.getString(resId).let { if (it.isNullOrEmpty()) null else it }
        neutralButtonOnClickListener = onClickListener
    }
}
