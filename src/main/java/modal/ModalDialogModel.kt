/*
 * Holds everything ModalDialog shows: a null text hides its header, body or button, and the two
 * flags set cancelability and horizontal button layout.
 */
package modal

import android.content.DialogInterface

data class ModalDialogModel(
    val header: String?,
    val mainText: String?,
    val positiveButtonText: String?,
    val positiveButtonOnClickListener: DialogInterface.OnClickListener?,
    val negativeButtonText: String?,
    val negativeButtonOnClickListener: DialogInterface.OnClickListener?,
    val neutralButtonText: String?,
    val neutralButtonOnClickListener: DialogInterface.OnClickListener?,
    val isCancelable: Boolean,
    val isHorizontalButtons: Boolean
)
