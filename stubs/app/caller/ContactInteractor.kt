/*
 * Stand-in for EasyImage's ActivityCaller (pl.aprilapps:easyimage, which no registry here serves),
 * under the name the file selector gives it: the host that starts the camera app for a result, an
 * activity or a fragment of either kind, exactly one of them set. See media.ImagePickerSession.
 */
package app.caller

import android.app.Activity
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
class ContactInteractor(
    val activity: Activity? = null,
    val fragment: Fragment? = null,
    val platformFragment: android.app.Fragment? = null,
)
