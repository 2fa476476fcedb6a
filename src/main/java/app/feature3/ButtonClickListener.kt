package app.feature3

import android.view.View

/**
 * One listener class serves both buttons; type picks which event goes to owner's ribView.
 */
class ButtonClickListener(
    val owner: ConfirmUploadingPhotoRib,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            ConfirmUploadingPhotoRib.BACK -> {
                owner.ribView.emit(FeatureDefault.Instance)
            }

            // Any type other than BACK is handled as the continue button
            else -> {
                owner.ribView.emit(FeatureExtra.Instance)
            }
        }
    }
}
