/*
 * Routes activity results from document, gallery, chooser and camera requests to a PickerCallback.
 * A cancel sends an empty entity to the owner's consumer. Successful document and gallery picks
 * are read straight from the intent. Other in-range results go through the pending
 * ImagePickerSession, whose files and errors reach the callback through ImageCallbacks.
 * pendingRequest and files are read here but keep their initial values unless other code assigns
 * them.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.core.EmptyEntity
import app.core.PickerCallback
import app.tags.Tagged
import exceptions.ImageException
import media.ImageFile
import media.ImagePickerSession
import media.ImageSource
import ru.selnotix.file_selector.common.exception.NoFilesException
import ru.selnotix.file_selector.common.exception.NotLocalStorageFileException
import state.BundleState
import app.logging.ContextUtils

/**
 * The activity supplies the context for URI revocation and for FileProvider lookups in
 * ImageCallbacks.
 */
class ImageController(
    val activity: Activity,
    savedState: Bundle?
) : Tagged {

    override fun getTag(): String {
        return "ImageController"
    }

    // Request codes: 34961 documents, 34962 gallery, 34963 chooser, 34964 camera image, 34965 camera video
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: PickerCallback
    ) {
        // A cancel on any request code stops here, before the session branch, so no session method
        // is called.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                callback.owner.fileSelectorConsumer.accept(EmptyEntity.Instance)
                return
            }
        }
        // Successful document and gallery results return early, so an OK result for these two
        // codes never reaches the session branch below.
        if ((requestCode == 34961 || requestCode == 34962) && resultCode == Activity.RESULT_OK) {
            // For documents, the log text embeds files rendered by contentToString, e.g. a list of
            // a and b gives [a, b].
            val eas = if (requestCode == 34961) {
                "типа ${files.toTypedArray().contentToString()}"
            } else {
                "из галереи"
            }
            val clipData = data?.clipData
            // clipData is checked before data.data, so a result that carries both reports only the
            // clip item URIs, in order.
            if (data != null && clipData != null) {
                ContextUtils.logInfo(this, "Пришёл результат выбора файлов $eas")
                val uris = mutableListOf<Uri>()
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    uris.add(item.uri)
                }
                // A clip with itemCount 0 becomes NoFilesException, never an empty list.
                if (uris.isEmpty()) {
                    callback.reportError(NoFilesException())
                } else {
                    callback.reportFiles(uris)
                }
            } else if (data != null && data.data != null) {
                ContextUtils.logInfo(this, "Пришёл результат выбора файлов $eas")
                callback.reportFiles(listOf(data.data!!))
            } else {
                callback.reportError(NotLocalStorageFileException())
            }
            return
        }
        // Without a session, and for codes outside 34961..34965, nothing is reported at all.
        if (pendingRequest != null) {
            val easyImageCallback = ImageCallbacks(callback, this)
            val mContext = activity
            if (requestCode in 34961..34965) {
                // When the session's camera file is null, it is restored from the session's saved
                // state under the last-camera-file-key entry, so the chooser and camera branches
                // can find it.
                val state: Bundle = pendingRequest!!.stateHolder.saveState()
                if (pendingRequest!!.lastCameraFile == null) {
                    pendingRequest!!.lastCameraFile =
                        state.getParcelable("last-camera-file-key")
                }
                // Within the range, only 34963 reaches the CHOOSER default.
                val imageSource: ImageSource = when (requestCode) {
                    34961 -> ImageSource.DOCUMENTS
                    34962 -> ImageSource.GALLERY
                    34964 -> ImageSource.CAMERA_IMAGE
                    34965 -> ImageSource.CAMERA_VIDEO
                    else -> ImageSource.CHOOSER
                }
                when (resultCode) {
                    Activity.RESULT_OK -> when (requestCode) {
                        34961 -> {
                            if (data != null) {
                                pendingRequest!!.handleIntent(data, mContext, easyImageCallback)
                            }
                        }
                        34962 -> {
                            if (data != null) {
                                pendingRequest!!.handleIntent(data, mContext, easyImageCallback)
                            }
                        }
                        // A URI or clip data means a picked file, which is handled and then
                        // cleared. Otherwise a known camera file means the result is treated as a
                        // capture. With neither, nothing is reported.
                        34963 -> {
                            Log.d("EasyImage", "File returned from chooser")
                            if (data != null && (data.data != null || data.clipData != null)) {
                                pendingRequest!!.handleIntent(data, mContext, easyImageCallback)
                                pendingRequest!!.clearPending()
                            } else if (pendingRequest!!.lastCameraFile != null) {
                                pendingRequest!!.handleFallback(mContext, easyImageCallback)
                            }
                        }
                        34964 -> pendingRequest!!.handleFallback(
                            mContext,
                            easyImageCallback
                        )
                        // The camera file is reported as a single-element array once the read and
                        // write grants on its URI are revoked. A failure is reported with
                        // CAMERA_IMAGE as the source, which ImageCallbacks ignores.
                        34965 -> {
                            Log.d("EasyImage", "Video returned from camera")
                            if (pendingRequest!!.lastCameraFile != null) {
                                val imageFile: ImageFile = pendingRequest!!.lastCameraFile!!
                                val uri = imageFile.uri
                                try {
                                    if (uri.toString().isNotEmpty()) mContext.revokeUriPermission(
                                        uri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    )
                                    val imageFiles: Array<ImageFile> =
                                        mutableListOf(imageFile).toTypedArray()
                                    easyImageCallback.onFiles(imageFiles, imageSource)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                    easyImageCallback.onError(
                                        ImageException(
                                            "Unable to get the picture returned from camera.",
                                            t
                                        ), ImageSource.CAMERA_IMAGE
                                    )
                                }
                            }
                            // cleanUp runs even when no camera file was found.
                            pendingRequest!!.cleanUp()
                        }
                    }
                    else -> pendingRequest!!.clearPending()
                }
            }
        }
    }

    /**
     * The session that holds the last camera file and resolves results that are not read directly
     * from the intent.
     */
    var pendingRequest: ImagePickerSession? = null
    /**
     * The requested document types, used here only for log text.
     */
    var files = mutableListOf<String>()
    /**
     * Restored from the EASY_IMAGE_STATE entry; savedBundle stays null when savedState is null or
     * lacks that entry.
     */
    val state: BundleState = BundleState().apply {
        savedBundle = savedState?.getBundle("EASY_IMAGE_STATE")
    }
    var waitingForResult = false
}
