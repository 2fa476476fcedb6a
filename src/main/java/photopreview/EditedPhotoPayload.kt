/*
 * An event with the edited photo's Uri and its selfie flag.
 */
package photopreview

import android.net.Uri

class EditedPhotoPayload(
    val selfie: Boolean,
    val editedPhotoUri: Uri
) : FileSelectorSelfieEvent()
