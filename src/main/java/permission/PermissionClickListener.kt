package permission

import android.content.DialogInterface

/**
 * A modal dialog's button that only closes its dialog ([kind] 2: the neutral "cancel" button, as
 * on the taxes screen's payment order note).
 */
class PermissionClickListener(
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
