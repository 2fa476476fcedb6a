package pushpermission.mapper

import app.auth3.PushPermissionView
import pushpermission2.PushPermissionRequest
import pushpermission2.PushPermissionStart
import pushpermission2.PushPermissionWish

/**
 * The prompt's buttons as the feature's wishes: continue asks the system for the permission,
 * cancel goes on without asking.
 */
internal class ViewToFeatureMapper : (PushPermissionView.Event) -> PushPermissionWish {

    override fun invoke(event: PushPermissionView.Event): PushPermissionWish = when (event) {
        PushPermissionView.Event.OnContinue -> PushPermissionStart
        PushPermissionView.Event.OnPermissionCameToForeground -> PushPermissionRequest
    }
}
