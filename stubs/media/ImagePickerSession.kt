/*
 * Stand-in for EasyImage (pl.aprilapps:easyimage, which no registry here serves), the image picker
 * the file selector is built on, under the names the first commit gives it: ImagePickerSession is
 * EasyImage's picker (one request: the camera photo it waits for, and what it does with an
 * activity's result), ImageFile its MediaFile, ImageSource its MediaSource. Only what the file
 * selector calls is here.
 */
package media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.webkit.MimeTypeMap
import callbacks.BaseCallback
import exceptions.ImageException
import java.io.File
import state.BundleState

/**
 * A picked or captured file: [file] on the device and the [uri] it was handed out under.
 */
class ImageFile(val file: File, val uri: Uri) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file.path)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageFile> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): ImageFile =
            ImageFile(File(parcel.readString()!!), parcel.readParcelable(Uri::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ImageFile?> = arrayOfNulls(size)
    }
}

/** Where the files of a result came from. */
enum class ImageSource { DOCUMENTS, GALLERY, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER }

/**
 * One picker request over [context]: the camera photo it waits for ([lastCameraFile], also named
 * [imageFile]) is kept in [stateHolder], so that it outlives the activity.
 */
class ImagePickerSession internal constructor(
    val context: Context,
    val folderName: String,
    val chooserTitle: String,
    val stateHolder: BundleState,
) {

    /** The photo the camera app is asked to write. */
    var lastCameraFile: ImageFile? = null

    /** The same as [lastCameraFile]: the file selector's name for it. */
    var imageFile: ImageFile?
        get() = lastCameraFile
        set(value) {
            lastCameraFile = value
        }

    /** Keeps [lastCameraFile] in [stateHolder]. */
    fun publish() {
        stateHolder.savedBundle = Bundle().apply { putParcelable(KEY_LAST_CAMERA_FILE, lastCameraFile) }
    }

    /** Forgets the camera file (kept on the device) and saves that. */
    fun cleanUp() {
        if (lastCameraFile != null) {
            lastCameraFile = null
            publish()
        }
    }

    /** The same as [cleanUp]: the file selector drops the request before a new one. */
    fun clear() = cleanUp()

    /** Deletes the camera file no result came for, and forgets it. */
    fun clearPending() {
        lastCameraFile?.let { cameraFile ->
            cameraFile.file.delete()
            cleanUp()
        }
    }

    /**
     * The files picked in another app ([data]'s clip items, else its data), each copied into the
     * app's cache, go to [callback]; a failure or no file is its error.
     */
    fun handleIntent(data: Intent, context: Context, callback: BaseCallback) {
        try {
            val clipData = data.clipData
            val uris = if (clipData != null) {
                (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
            } else {
                listOfNotNull(data.data)
            }
            val files = uris.map { uri -> ImageFile(copyToCache(context, uri), uri) }
            if (files.isNotEmpty()) {
                callback.onFiles(files.toTypedArray(), ImageSource.GALLERY)
            } else {
                callback.onError(ImageException("No files were returned from gallery"), ImageSource.GALLERY)
            }
            cleanUp()
        } catch (error: Throwable) {
            cleanUp()
            error.printStackTrace()
            callback.onError(error, ImageSource.GALLERY)
        }
    }

    /** The photo the camera app wrote into [lastCameraFile] goes to [callback]. */
    fun handleFallback(context: Context, callback: BaseCallback) {
        Log.d(TAG, "Picture returned from camera")
        lastCameraFile?.let { cameraFile ->
            try {
                if (cameraFile.uri.toString().isNotEmpty()) {
                    context.revokeUriPermission(cameraFile.uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                callback.onFiles(arrayOf(cameraFile), ImageSource.CAMERA_IMAGE)
            } catch (error: Throwable) {
                error.printStackTrace()
                callback.onError(
                    ImageException("Unable to get the picture returned from camera.", error),
                    ImageSource.CAMERA_IMAGE
                )
            }
        }
        cleanUp()
    }

    private fun copyToCache(context: Context, uri: Uri): File {
        val directory = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        val extension = context.contentResolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: "jpg"
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".$extension", directory)
        val input = context.contentResolver.openInputStream(uri)
            ?: throw ImageException("Could not open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    companion object {
        const val KEY_LAST_CAMERA_FILE = "last-camera-file-key"
        private const val TAG = "EasyImage"
    }
}
