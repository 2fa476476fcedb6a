package pushpermission.feature

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The push permission prompt's state. The prompt keeps nothing between its steps: the outcome of
 * the request goes out as news, so the state only marks the screen in the node's saved state.
 */
@Parcelize
class PushPermissionState : Parcelable
