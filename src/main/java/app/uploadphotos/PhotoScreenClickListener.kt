/*
 * Maps a click on the photo screen to one event for the parent rib, chosen by the index fixed at
 * construction.
 */
package app.uploadphotos

import android.view.View
import app.uploadphotos.ToggleChanged as ToggleSwitched

class PhotoScreenClickListener(
    private val pass: UploadPhotoOfDocsRib,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 turns the toggle off, 1 turns it on, 2 goes back and 3 continues; any other index,
        // negatives included, sends ReuploadClicked.
        when (index) {
            0 -> {
                pass.parentRib.accept(ToggleSwitched(false))
            }
            1 -> {
                pass.parentRib.accept(ToggleSwitched(true))
            }
            2 -> {
                pass.parentRib.accept(BackClicked)
            }
            3 -> {
                pass.parentRib.accept(ContinueClicked)
            }
            else -> {
                pass.parentRib.accept(ReuploadClicked)
            }
        }
    }
}
