package refusal

import android.os.Parcelable
import app.user.RefusedInfo
import kotlinx.parcelize.Parcelize

/**
 * The bank's refusal screen's payload: the refusal (reason and comments) the profile carries.
 */
@Parcelize
data class RefusalInfoParcel(val refusedInfo: RefusedInfo) : Parcelable
