/*
 * Converts each user wish into a one-item Observable of an effect. A save wish first writes its
 * bitmap as PNG to a temp file, then yields PhotoSaved or SaveFailed.
 */
package app.ui

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import io.reactivex.Observable

internal class PhotoSaver : Function2<PhotoEditState, UserWish, Observable<*>> {
    override fun invoke(state: PhotoEditState, action: UserWish): Observable<*> =
        when (action) {
            is MenuSelected -> Observable.just(MenuActivated)
            is DoneSelected -> Observable.just(DoneActivated)
            is SaveEditedPhoto -> {
                try {
                    // createTempFile adds a unique part between prefix and suffix, inside the
                    // wish's cacheDir.
                    val file = File.createTempFile("edited_photo", ".PNG", action.cacheDir)
                    file.outputStream().use {
                        action.editedPhotoBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    Observable.just(PhotoSaved(Uri.fromFile(file)))
                } catch (e: IOException) {
                    Observable.just(SaveFailed(e))
                }
            }
        }
}
