/*
 * Routes news objects reaching a file-selector node to feature commands, consumers or Android
 * activities; the alias given at construction fixes which news type accept expects. Alias 0
 * handles query outcomes: it reports upload results, launches the camera, the file chooser or the
 * photo picker, forwards activity results to the image controller and shows a permission-denied
 * dialog. Alias 1 maps a confirmation click to a command by its source, and any other alias routes
 * an IntentResult into the feature by request code. The codes 34964 and 34961 launched here are
 * the same codes the last branch routes. All state lives in owner; accept keeps none between
 * calls.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.provider.Settings
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import actions2.CommandBody
import actions2.CommandClose
import actions2.CommandDismiss
import actions2.CommandPayload
import actions2.CommandRefresh
import actions2.CommandSave
import actions2.Query as Outcome
import actions2.QueryAll
import actions2.QueryById
import actions2.QueryByHandle
import actions2.QueryByPayload
import actions2.QueryByToken
import actions2.QueryByUri
import actions2.QueryCurrent
import actions2.QueryLatest
import actions2.QueryWithPayload
import actions2.SourceFailed
import actions2.SourceResult
import actions2.SourceSelected
import actions2.SourcedFiles
import app.caller.ContactInteractor
import app.news.NewsConsumer
import app.dialog.ButtonInfo
import app.dialog.ButtonType
import app.dialog.ConfirmDialog
import media.ImageFile
import app.util3.ConfirmationOutcome as ItemClicked
import app.logging.ContextUtils
import app.model.RootActivityHolder
import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2
import app.results.IntentResult
import app.results.ParcelableWrapper
import app.results.PermissionResult
import com.badoo.ribs.android.requestcode.RequestCodeDoesntFitInMask
import java.io.File
import ru.selnotix.sol.R

/**
 * Every collaborator is read from owner at call time. A news object of the wrong type for the
 * alias makes the as casts below throw ClassCastException.
 */
class ActionConsumer(
    private val owner: NewsFileSelectorRib,
    private val alias: Int
) : NewsConsumer {

    override fun accept(news: Any?) {
        when (alias) {
            0 -> {
                // Outcome is the imported alias of actions2.Query; entityConsumer and
                // pickerCallback are read once and shared by the branches below.
                news as Outcome
                val entityConsumer = owner.fileSelectorConsumer
                val pickerCallback = owner.actionsHandler

                // Outcome subtypes not listed in this when fall through with no effect.
                when (news) {
                    is SourcedFiles -> entityConsumer.accept(
                        UploadDocumentSuccess(
                            news.source,
                            news.files
                        )
                    )

                    is SourceFailed -> entityConsumer.accept(
                        UploadDocumentFailed(
                            news.source,
                            news.error
                        )
                    )

                    is QueryLatest -> { // camera capture
                        val imageHandler = owner.imageController
                        // If no request is pending, nothing is launched, but the event below is
                        // still logged.
                        imageHandler.pendingRequest?.let { easyImageRequestHolder ->
                            val activity = imageHandler.activity

                            // Cancel the current request
                            easyImageRequestHolder.clear()

                            // Widening to Any lets the when test all three host kinds. A host of
                            // any other kind gives null and nothing is launched, although the
                            // pending request has already been cleared.
                            val caller: Any = activity
                            val interactor = when (caller) {
                                is Activity -> ContactInteractor(activity = caller)
                                is Fragment -> ContactInteractor(fragment = caller)
                                is android.app.Fragment -> ContactInteractor(platformFragment = caller)
                                else -> null
                            }

                            if (interactor != null) {
                                // The holder's context supplies both the cache directory and the
                                // FileProvider lookup.
                                val app = easyImageRequestHolder.context

                                // Create new capture image
                                val directory = File(app.cacheDir, "EasyImage")
                                if (!directory.exists()) {
                                    directory.mkdirs()
                                }
                                // createTempFile inserts random characters between prefix and
                                // suffix, e.g. ei_<millis><random>.jpg, so two captures in the
                                // same millisecond still get distinct files.
                                val captureImage = File.createTempFile(
                                    "ei_" + System.currentTimeMillis(),
                                    ".jpg",
                                    directory
                                )
                                // The authority must match a FileProvider declared for this
                                // package whose paths cover this cache subdirectory; otherwise
                                // getUriForFile throws IllegalArgumentException.
                                val photoUri = FileProvider.getUriForFile(
                                        app,
                                        app.applicationContext.packageName + ".easyphotopicker.fileprovider",
                                        captureImage
                                    )
                                // imageFile is assigned before publish and is read back below with
                                // !!, so this step must come first.
                                easyImageRequestHolder.imageFile = ImageFile(captureImage, photoUri)

                                // Publish new request
                                easyImageRequestHolder.publish()

                                // The first non-null host among activity, fragment activity and
                                // platform fragment activity is used; the !! throws if none is
                                // present, for example for a fragment not yet attached.
                                val hostContext: Context = (interactor.activity
                                    ?: interactor.fragment?.activity
                                    ?: interactor.platformFragment?.activity)!!
                                val fileUri = easyImageRequestHolder.imageFile!!.uri
                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                // The output is a FileProvider content URI, which a camera app
                                // cannot write to without a URI grant. A failure while granting is
                                // only printed, and the launch is still attempted.
                                try {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                                    // Let every camera app that can handle the intent write to the file
                                    val handlers = hostContext.packageManager
                                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                    for (info in handlers) {
                                        hostContext.grantUriPermission(
                                            info.activityInfo.packageName,
                                            fileUri,
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        )
                                    }
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }

                                // A null result means no installed app handles
                                // ACTION_IMAGE_CAPTURE. The request is then cleared so that no
                                // pending request is left without a launch.
                                val cameraApp = intent.resolveActivity(app.packageManager)
                                if (cameraApp != null) {
                                    // The first available host starts the intent with code 34964,
                                    // which the last branch of accept turns into CommandSave.
                                    interactor.activity?.startActivityForResult(intent, 34964)
                                        ?: interactor.fragment?.startActivityForResult(intent, 34964)
                                        ?: interactor.platformFragment?.startActivityForResult(intent, 34964)
                                } else {
                                    Log.e("EasyImage", "No app capable of handling camera intent")
                                    easyImageRequestHolder.clear()
                                }
                            }
                        }

                        // Logged whether or not a request was pending.
                        ContextUtils.logEvent(
                            imageHandler,
                            "Открыли камеру"
                        )
                    }

                    is QueryAll -> { // file chooser
                        val imageHandler2 = owner.imageController

                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "*/*"
                            putExtra(
                                Intent.EXTRA_MIME_TYPES,
                                imageHandler2.files.toTypedArray()
                            )
                            // Multiple selection is allowed exactly when waitingForResult is true.
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, imageHandler2.waitingForResult)
                        }
                        // Code 34961 is the one the last branch of accept turns into
                        // CommandPayload.
                        imageHandler2.activity.startActivityForResult(
                            intent,
                            34961
                        )

                        ContextUtils.logEvent(
                            imageHandler2,
                            "Открыли проводник с выбором файлов типа ${
                                imageHandler2.files.joinToString()
                            }"
                        )
                    }

                    is SourceSelected -> {
                        // A selected source is reported as a success with an empty Uri list, so
                        // the result carries only the source.
                        entityConsumer.accept(
                            UploadDocumentSuccess(
                                news.source,
                                listOf<Uri>()
                            )
                        )
                    }

                    is QueryWithPayload -> {
                        (news.result)?.let {
                            // A null result is ignored. Otherwise the raw result goes to the image
                            // controller with pickerCallback, through which it reports files or
                            // errors to the feature.
                            owner.imageController.onActivityResult(
                                it.requestCode,
                                it.resultCode,
                                it.data,
                                pickerCallback
                            )
                        }
                    }

                    is QueryByPayload -> {
                        (news.result)?.let {
                            // Forwarded exactly as in the QueryWithPayload branch.
                            owner.imageController.onActivityResult(
                                it.requestCode,
                                it.resultCode,
                                it.data,
                                pickerCallback
                            )
                        }
                    }

                    is QueryById -> {
                        (news.result)?.let {
                            // Forwarded exactly as in the QueryWithPayload branch.
                            owner.imageController.onActivityResult(
                                it.requestCode,
                                it.resultCode,
                                it.data,
                                pickerCallback
                            )
                        }
                    }

                    is QueryByUri -> {
                        (news.uri)?.let { uri ->
                            pickerCallback.reportFiles(listOf(uri))
                        } ?: run {
                            // A missing uri becomes an empty list, which PickerCallback turns into
                            // ErrorResult with NoFilesException.
                            pickerCallback.reportFiles(listOf())
                        }
                    }

                    is QueryByHandle -> {
                        // Sent first, so the consumer receives it even if the lookup or the dialog
                        // below throws.
                        entityConsumer.accept(EmptyEntity.Instance)

                        // RootActivityHolder must be registered with the build context's resolver;
                        // the !! throws otherwise.
                        val activityHost = owner.buildParams.buildContext.resolver.get(
                            RootActivityHolder::class
                        )!!

                        // The source picks the resource that names what was denied. For example, a
                        // PermissionResult whose tag is CameraSource2 gives the gallery string.
                        val sourceName = when (news.source) {
                            is CameraSource -> {
                                R.string.alert_dialog_permission_request_camera_and_storage
                            }

                            is AddFileSource -> {
                                R.string.alert_dialog_permission_request_storage
                            }

                            is CameraSource2 -> {
                                R.string.alert_dialog_permission_request_gallery
                            }

                            is PermissionResult -> {
                                // A PermissionResult is resolved through its tag with the same
                                // mapping as a direct source, and an unknown tag falls back to the
                                // default text.
                                when (news.source.tag) {
                                    is AddFileSource -> {
                                        R.string.alert_dialog_permission_request_storage
                                    }

                                    is CameraSource2 -> {
                                        R.string.alert_dialog_permission_request_gallery
                                    }

                                    is CameraSource -> {
                                        R.string.alert_dialog_permission_request_camera_and_storage
                                    }

                                    else -> {
                                        R.string.alert_dialog_permission_request_from_file_selector_default
                                    }
                                }

                            }

                            null -> {
                                // With no source, the default file-selector text is used.
                                R.string.alert_dialog_permission_request_from_file_selector_default
                            }
                        }
                        val con = activityHost.activity
                        // The resolved source text is passed as the format argument of the title
                        // below.
                        val source = con.getString(sourceName)
                        val messageText = con.getString(R.string.alert_dialog_permission_denied_message)
                        val positiveText = con.getString(R.string.alert_dialog_permission_denied_positive_button)
                        val negativeText = con.getString(R.string.alert_dialog_permission_denied_negative_button)
                        ConfirmDialog(
                            context = con,
                            title = con.getString(R.string.alert_dialog_permission_denied_title, source)
                        ).also { dialog ->
                            dialog.supportText = messageText
                            // The positive button opens the system details screen for this
                            // package, where the user can grant the permission manually.
                            dialog.positiveButton = ButtonInfo(
                                text = positiveText,
                                listener = { con.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", con.packageName, null))) },
                                textIsNegative = false
                            )
                            // The negative button has no listener of its own.
                            dialog.negativeButton = ButtonInfo(
                                text = negativeText,
                                listener = null,
                                textIsNegative = false
                            )
                            // NEGATIVE is inserted at index 0, ahead of any entries already in the
                            // buttons list.
                            dialog.buttons.add(0, ButtonType.NEGATIVE)
                            // cancelable is turned off and outside touches do not cancel the
                            // dialog, so the user answers through its buttons.
                            dialog.cancelable = false
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }
                    }

                    is QueryByToken -> {
                        // The chosen source is passed on unchanged inside SourceItemSelected.
                        entityConsumer.accept(SourceItemSelected(news.source))
                    }

                    is QueryCurrent -> {
                        val factory = PickerIntentFactory
                        val starter = owner.activityStarter
                        val host = starter.starterHost
                        // The photo-picker intent is built for the starter host's activity, not
                        // the image controller's.
                        val intent2 = factory.invoke(host.activity)
                        val registry = starter.requestCodeRegistry
                        // The group key is the node identifier's string form, the one the node
                        // registered its result slot under.
                        val prefix = owner.featureProvider.identifier.toString()
                        // Request code 1 is placed into this node's group range
                        val lowBits = registry.requestMask and 1
                        // The masked value is 1 only when the mask's lowest bit is set. With
                        // requestBits of 4, the error would report a maximum of 15.
                        if (1 != lowBits) {
                            throw RequestCodeDoesntFitInMask(
                                "Requestcode '1' does not fit requirements. Allowed min: 1, max: " +
                                    (Math.pow(2.0, registry.requestBits.toDouble()).toInt() - 1)
                            )
                        }
                        // The group base for prefix plus the local code 1; for example, a base of
                        // 256 gives 257. Local code 1 is also the value BindingLambda tests on
                        // ActivityResultEvent.
                        val requestCode = registry.map(prefix) + lowBits
                        // The result comes back to the activity that started the request, here the
                        // starter host's.
                        host.activity.startActivityForResult( intent2, requestCode )
                    }
                }
            }
            1 -> {
                // For alias 1 the news must be the click outcome imported as ItemClicked.
                news as ItemClicked
                val payload = news.item.type
                // Items whose type is not a ParcelableWrapper are ignored.
                if (payload is ParcelableWrapper) {
                    // Each source kind maps to one command; a source of any other kind sends
                    // nothing.
                    when (payload.source) {
                        is AddFileSource -> owner.feature.accept(CommandClose.INSTANCE)
                        is CameraSource -> owner.feature.accept(CommandDismiss.INSTANCE)
                        is CameraSource2 -> owner.feature.accept(CommandRefresh.INSTANCE)
                        is PermissionResult -> owner.feature.accept(SourceResult(payload.source))
                    }
                }
            }
            else -> {
                // For any alias other than 0 or 1, the news must be an IntentResult.
                news as IntentResult
                // Request codes other than these three are ignored, and the whole result is
                // wrapped into the command.
                when (news.requestCode) {
                    34962 -> {
                        owner.feature.accept(CommandBody(news))
                    }
                    34961 -> {
                        owner.feature.accept(CommandPayload(news))
                    }
                    34964 -> {
                        owner.feature.accept(CommandSave(news))
                    }
                }
            }
        }
    }
}
