package partnerrefusal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The partner bank's refusal screen's payload: the screen shows the same refusal to everyone.
 */
@Parcelize
object RefusalByPartnerParams : Parcelable
