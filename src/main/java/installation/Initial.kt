package installation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payload of the tax-service app installation screen: it always starts the same way and takes
 * no route data.
 */
@Parcelize
object Initial : Parcelable
