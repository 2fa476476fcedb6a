/*
 * Dispatches to one of eleven actions by taskOrdinal, with ordinals 0 to 9 each distinct and every
 * other value falling to the PIN-scroll branch. Each branch casts arg1 and arg2 to the types it
 * needs: showing the keyboard, dismissing a banner, detaching a badge, reporting a line count,
 * sending logs, syncing sheet state, relaying root actions, removing an emitter, binding the
 * camera or scrolling. A mismatch between ordinal and argument types surfaces as
 * ClassCastException when run, not when constructed.
 */
package app.input

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.banner.SwipeBannerLayout
import app.camera2.CameraFailure
import app.camera2.CameraView
import app.documents3.DocumentsListView
import app.exec.FileLogger2
import app.exec.LogFileFilter
import app.exec.LogManager
import app.root.ApplyPromoCode
import app.root.PickerRequest
import app.root2.RootInteractor
import app.socket.EmitterRegistry
import io.reactivex.Emitter
import bottomsheet.BottomSheetDialog
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import kotlin.text.MatchResult
import pinsetup.PinViewModel
import ru.selnotix.edo.ribs.databinding.RibDocumentsListBinding
import ru.mirorio.pin.ribs.databinding.RibSetupPinBinding

/** Runs one of several deferred actions, selected by [taskOrdinal], on the two captured arguments. */
class TaskRunnable(val taskOrdinal: Int, val arg1: Any?, val arg2: Any?) : Runnable {

    override fun run() {
        when (taskOrdinal) {
            0 -> {
                // These bare casts smart-cast both arguments for the rest of the branch; a wrong
                // type throws here.
                arg1 as View
                arg2 as InputMethodManager
                Log.d("KEYBOARD", "showInput 2")
                // Both focus flags are set before requestFocus because a non-focusable view cannot
                // take focus, and showSoftInput expects the focused view.
                arg1.isFocusable = true
                arg1.isFocusableInTouchMode = true
                arg1.requestFocus()
                arg2.showSoftInput(arg1, 0)
            }
            1 -> {
                arg1 as SwipeBannerLayout
                @Suppress("UNCHECKED_CAST")
                arg2 as (() -> Unit)?
                arg1.dismiss()
                // The callback is optional and runs only after dismiss has been called.
                arg2?.invoke()
            }
            2 -> {
                arg1 as DocumentsListView
                arg2 as RibDocumentsListBinding
                BadgeUtils.detachBadgeDrawable(arg1.badgeDrawable, arg2.documentsListFiltersChip)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                arg1 as (Int) -> Unit
                arg2 as TextView
                // lineCount is read at run time; a TextView with no layout yet reports 0.
                arg1(arg2.lineCount)
            }
            4 -> {
                arg1 as LogManager
                arg2 as FileLogger2
                arg1.fileSender.sendFiles(
                    arg2.logsDirectory.list(LogFileFilter(arg2, 1))
                )
            }
            5 -> {
                arg1 as BottomSheetBehavior<*>
                arg2 as BottomSheetDialog
                arg1.state = arg2.state.targetState
            }
            6 -> {
                arg1 as RootInteractor
                arg2 as PickerRequest
                arg1.actionRelay.accept(arg2)
            }
            7 -> {
                arg1 as RootInteractor
                arg2 as MatchResult
                // groupValues[1] is the first capture group; a regex without one makes this index
                // throw.
                arg1.actionRelay.accept(ApplyPromoCode(arg2.groupValues[1]))
            }
            8 -> {
                arg1 as EmitterRegistry
                arg2 as Emitter<*>
                arg1.emitters.remove(arg2)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                arg1 as ListenableFuture<ProcessCameraProvider>
                arg2 as CameraView
                // get blocks until the provider future completes and throws if it failed, outside
                // the try below.
                val cameraProvider = arg1.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(arg2.binding.viewFinder.surfaceProvider)

                // display is null for a detached view, so reading rotation requires the root view
                // to be attached.
                arg2.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetRotation(arg2.binding.root.display.rotation)
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .build()
                try {
                    // Anything bound earlier is released before the new preview and capture use
                    // cases are bound.
                    cameraProvider.unbindAll()
                    arg2.camera = cameraProvider.bindToLifecycle(
                        arg2.lifecycleOwnerActivity, arg2.cameraSelector, preview, arg2.imageCapture
                    )
                } catch (e: Exception) {
                    // Binding errors become CameraFailure events instead of propagating; camera
                    // keeps its previous value in that case.
                    arg2.eventRelay.accept(CameraFailure(e))
                }
            }
            else -> {
                arg1 as RibSetupPinBinding
                arg2 as PinViewModel
                with(arg1.pinSetupNestedScrollView) {
                    // Scrolls to the bottom while the error is visible so it comes into view,
                    // otherwise back to the top.
                    fullScroll(if (arg2.errorIsVisible) View.FOCUS_DOWN else View.FOCUS_UP)
                }
            }
        }

    }
}
