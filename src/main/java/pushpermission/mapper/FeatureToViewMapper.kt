package pushpermission.mapper

import android.content.Context
import app.auth3.PushPermissionViewModel
import pushpermission.feature.PushPermissionState

/**
 * The prompt's state as its view shows it. The prompt's texts are fixed (the view draws them from
 * its resources), so every state shows the same prompt; [context] is the view's, as the node gives it.
 */
internal class FeatureToViewMapper(
    @Suppress("unused") private val context: Context,
) : (PushPermissionState) -> PushPermissionViewModel {

    override fun invoke(state: PushPermissionState): PushPermissionViewModel = PushPermissionViewModel.initial
}
