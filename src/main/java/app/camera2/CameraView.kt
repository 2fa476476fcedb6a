/*
 * Binds the camera screen layout and turns its button taps into events on one relay, which
 * observers join through subscribe. The capture button builds output options for a JPEG named by
 * the current time and passes them to imageCapture with a PhotoCaptureCallback that reports back
 * on the same relay. Options target MediaStore under Pictures/SOL above Android P, and a file in
 * the public Pictures/SOL folder otherwise. accept applies a CameraViewModel: the titles every
 * time, the torch state and its icon only once camera is set and has a flash unit.
 */
package app.camera2

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.lifecycle.LifecycleOwner
import app.camera.util.CameraStarter
import holder.context as activityOf
import app.relay.ActionsRibNews as EventRelay
import app.tags.Tagged
import app.logging.logError
import extensions.set as setOnClickAction
import app.viewbinding.ViewBindingProperty
import app.observable.ActionsObservable
import app.observable.RibEvent as ActionsObserver
import binding.BindingViewGroupHolder
import ru.mirorio.onboarding.ribs.databinding.CameraScreenBinding
import ui.host.ChatEventSource
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.io.File

class CameraView(parentRibView: ChatEventSource, frontCamera: Boolean) : BindingViewGroupHolder(),
    OptionSet, ActionsObservable,
    Tagged {

    /**
     * Single outlet for both UI events and capture results; PhotoCaptureCallback emits on it too.
     */
    val eventRelay: EventRelay = EventRelay.create()

    override fun getTag(): String = "CameraViewImpl"

    override val viewBinding: CameraScreenBinding by ViewBindingProperty(parentRibView, CameraScreenBinding::class.java, 1)

    /**
     * Reading this before assignment throws, which is why accept checks isInitialized first.
     */
    lateinit var camera: Camera

    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Starts null; the capture click uses a safe call, so a tap before assignment takes no photo.
     */
    var imageCapture: ImageCapture? = null

    init {
        viewBinding.imageCaptureButton.setOnClickAction {
            // Milliseconds since epoch as the name; for example, a value of 1234 gives 1234.jpg in
            // the file branch.
            val name = System.currentTimeMillis().toString()
            val options =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/SOL")

                    ImageCapture.OutputFileOptions
                        .Builder(
                            activityOf.contentResolver,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                        .build()
                } else {
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ), "SOL"
                    )
                        .let {
                            try {
                                // Creates the SOL folder and any missing parents before the file
                                // is placed inside it.
                                if (!it.exists()) {
                                    it.mkdirs()
                                }
                                val file = File(it, "$name.jpg")

                                ImageCapture.OutputFileOptions
                                    .Builder(file)
                                    .build()

                            } catch (e: Exception) {
                                // Any exception here makes this branch yield null, which the check
                                // below turns into a CaptureError.
                                logError(e, "Ошибка при создании файла для фото")
                                null
                            }
                        }

                }

            // Only the pre-Q branch can produce null options.
            if (options == null) {
                eventRelay.emit(CaptureError(IllegalStateException("ImageCapture.OutputFileOptions == null")))
            } else
                imageCapture?.takePicture(
                    options,
                    ContextCompat.getMainExecutor(activityOf),
                    PhotoCaptureCallback(this)
                )
        }

        viewBinding.torchSwitch.setOnClickAction {
            eventRelay.emit(TorchOption)
        }

        viewBinding.buttonRules.setOnClickAction {
            eventRelay.emit(EmptyOption.INSTANCE)
        }

        viewBinding.closeButton.setOnClickAction {
            eventRelay.emit(NoneOption.INSTANCE)
        }

        viewBinding.flipCamera.setOnClickAction {
            eventRelay.emit(SomeOption.INSTANCE)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this does not exist yet
     * while the init block above runs.
     */
    val cameraStarter = CameraStarter(this)

    /**
     * Picked once from the constructor flag; being var, it can be replaced later.
     */
    var cameraSelector: CameraSelector =
        if (frontCamera)
            CameraSelector.DEFAULT_FRONT_CAMERA
        else CameraSelector.DEFAULT_BACK_CAMERA

    override fun accept(news: Any) {
        // Unchecked cast: any news that is not a CameraViewModel throws ClassCastException.
        val vm = news as CameraViewModel
        // Without a bound camera with a flash, both the torch and its icon stay unchanged.
        if (::camera.isInitialized && camera.cameraInfo.hasFlashUnit()) {
            camera.cameraControl.enableTorch(vm.enableTorch)
            viewBinding.torchSwitch.setImageResource(vm.torchButtonIcon)
        }
        // Unlike the torch, the titles update on every accept regardless of camera state.
        viewBinding.title.setText(vm.docTitle)
        viewBinding.subtitle.setText(vm.docSubtitle)
    }

    override fun subscribe(observer: ActionsObserver) {
        eventRelay.subscribe(observer)
    }
}
