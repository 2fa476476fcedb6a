package taxes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The taxes root's payload: it takes no data, the root loads the taxes itself.
 */
@Parcelize
object TaxesPayload : Parcelable
