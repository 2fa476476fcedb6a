package factories

import app.camera2.CameraView
import app.download.BuildParams
import app.valvono.DocumentInfo
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * A screen's view made from its build params, picked by [kind]: 3 the camera screen's, on the
 * front camera for a selfie.
 */
class ParamsViewFactory(private val buildParams: BuildParams, private val kind: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = when (kind) {
        3 -> CameraView(parent, (buildParams.payload as DocumentInfo).isSelfie)
        else -> throw IllegalArgumentException("No view factory number $kind")
    }
}
