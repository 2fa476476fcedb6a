/*
 * User request to store this bitmap as a file under cacheDir.
 */
package app.ui

import android.graphics.Bitmap
import java.io.File

internal class SaveEditedPhoto(
    val cacheDir: File,
    val editedPhotoBitmap: Bitmap,
) : UserWish()
