/*
 * Dismisses the dialog on a click, then sends DeletePhoto with the captured state's document type
 * to the parent rib.
 */
package app.uploadphotos

import android.content.DialogInterface
import app.documents6.Idle
import app.documents6.Loading
import app.documents6.State as State2

class DialogConfirmListener(
    private val pass: UploadPhotoOfDocsRib,
    private val news: State2,
    private val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index 0 expects news to be Loading and any other index expects Idle; a state of the
        // other subtype throws ClassCastException.
        when (index) {
            0 -> {
                dialog.dismiss()
                pass.parentRib.accept(DeletePhoto((news as Loading).type))
            }
            else -> {
                dialog.dismiss()
                pass.parentRib.accept(DeletePhoto((news as Idle).type))
            }
        }
    }
}
