/*
 * Turns each file-selector command into an observable of actions, without reading the passed
 * state. Most commands are wrapped one-to-one into a matching event. Dismiss, close and
 * source-result commands first go through a runtime permission request, whose outcome becomes the
 * pending action, an ActionReset or an ErrorEvent. Which permissions are requested depends on the
 * Android version: from Android 13 (TIRAMISU), external storage read is never asked for. Commands
 * not listed throw IllegalArgumentException.
 */
package actions2

import android.Manifest
import android.os.Build
import app.logging.logDebug as log
import app.results.AddFileSource
import app.results.CameraSource
import app.results.FileSelectorSource
import io.reactivex.Observable
import app.stream.ObservableResult
import permissions.PermissionRequester
import app.tags.Tagged
import io.reactivex.android.schedulers.AndroidSchedulers
import actions2.ActionBody as BodyEvent
import actions2.ActionPayload as ScreenResetEvent
import actions2.ActionSubmit as SaveEvent
import actions2.ActionUri as UriEvent
import actions2.CommandPayload as ScreenReset

class FileSelectorActor(
    private val permissionRequester: PermissionRequester,
) : Function2<@ParameterName("state") State, @ParameterName("action") Command, Observable<Any>>,
    Tagged {

    override fun invoke(
        state: State,
        action: Command,
    ): Observable<Any> = when (action) {
        is CommandDismiss -> {
            // On Android 13 and newer only the camera permission is requested; older versions also
            // request storage read in the same call.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // CameraAction is the pending action, emitted only if the request is granted.
            permissions.requestPermissions(CameraAction)
        }

        is CommandRefresh -> Observable.just(ActionIdle.INSTANCE)
        is CommandClose -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 no permission is requested for adding a file, so AddFileAction is
            // emitted at once.
            Observable.just(AddFileAction)
        } else {
            // Below Android 13, AddFileAction waits for storage read access.
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE).requestPermissions(AddFileAction)
        }

        is SourceResult -> action.source.let { source ->
            source.permissionsForRequest.requestPermissions(SourceSelectedEvent(source))
        }

        is CommandSave -> {
            // Save, screen reset, body, files and error commands are each re-emitted as their
            // event counterpart, with no permission step.
            Observable.just(
                SaveEvent(action.result),
            )
        }
        is ScreenReset -> {
            Observable.just(
                ScreenResetEvent(action.result),
            )
        }
        is CommandBody -> {
            Observable.just(
                BodyEvent(action.result),
            )
        }
        is FilesResult -> {
            Observable.just(
                FilesSelectedEvent(action.files),
            )
        }
        is ErrorResult -> {
            Observable.just(
                ErrorEvent(action.throwable),
            )
        }
        is CommandUri -> Observable.just(UriEvent(action.uri))
        else -> throw IllegalArgumentException("Not a file selector command: $action")
    }

    /**
     * Requests the receiver's permissions and emits m on grant, ActionReset on denial, or an
     * ErrorEvent if the request fails; output is observed on the Android main thread.
     */
    fun Array<String>.requestPermissions(m: Action): ObservableResult {
        // Builds a space-separated list for the log, e.g. CAMERA plus storage read gives
        // "android.permission.CAMERA android.permission.READ_EXTERNAL_STORAGE " with a trailing
        // space.
        val permissionsFormatted: StringBuilder = StringBuilder()
        forEach { permissionsFormatted.append("$it ") }

        log("Запрос пермишенов: $permissionsFormatted")

        // The source passed along with the result follows the pending action: CameraSource,
        // AddFileSource or the selected source. Any other action gets null.
        val source: FileSelectorSource? = when (m) {
            is CameraAction -> CameraSource
            is AddFileAction -> AddFileSource
            is SourceSelectedEvent -> m.source
            else -> null
        }

        // Passes the action on once the permissions are granted; a failed request becomes an error event.
        val result = permissionRequester.request(this@requestPermissions)
            .map { granted: Boolean ->
                if (granted) {
                    // Granted: the pending action itself goes downstream.
                    m
                } else {
                    // Denied: a reset is emitted instead of the pending action.
                    ActionReset.INSTANCE
                }
            }
            .onErrorReturn { error ->
                ErrorEvent(error)
            }
        // The mapped result and a lambda returning the resolved source are passed to b.F.
        return com.bumptech.glide.b.F<Any>(result) { source }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTag(): String = "FileSelectorActor"
}
