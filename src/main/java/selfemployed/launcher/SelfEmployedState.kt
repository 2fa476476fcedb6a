package selfemployed.launcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tax-service app connection step's state, kept in the node's saved state. [status] is true
 * once the tax-service app is known to be installed, so a restored step does not check again.
 */
@Parcelize
data class SelfEmployedState(val status: Boolean = false) : Parcelable
