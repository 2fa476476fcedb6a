/*
 * Builds the on-screen CameraViewModel from CameraState by copying the titles and torch flag and
 * choosing the torch icon.
 */
package app.flashlight.mapper

import app.camera.CameraState
import app.camera2.CameraViewModel
import ru.selnotix.sol.R

class FlashlightViewModelMapper : (CameraState) -> CameraViewModel {
    override fun invoke(state: CameraState): CameraViewModel =
        with(state) {
            CameraViewModel(
                docTitle = docTitle,
                docSubtitle = docSubtitle,
                enableTorch = enableTorch,
                torchButtonIcon = if (enableTorch) R.drawable.ic_flash_on_sm else R.drawable.ic_flash_off_sm
            )
        }
}
