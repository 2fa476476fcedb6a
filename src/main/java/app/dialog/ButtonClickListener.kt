/*
 * Routes the dialog's button clicks by kind: 0 runs the positive listener, 1 the negative one, and
 * any other kind only dismisses. A listener runs before the animated dismissal starts, and a
 * missing button or listener still dismisses.
 */
package app.dialog

import android.view.View

class ButtonClickListener(
    val dialog: ConfirmDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.positiveButton?.listener?.onClick()
                dialog.dismissWithAnimation()
            }

            1 -> {
                dialog.negativeButton?.listener?.onClick()
                dialog.dismissWithAnimation()
            }

            else -> {
                dialog.dismissWithAnimation()
            }
        }
    }
}
