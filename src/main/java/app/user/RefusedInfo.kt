/*
 * Parcelable record of a refused registration: a refusal code, comments, an optional retry time
 * with its comment and an optional button type.
 */
package app.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registration.ClarificationType
import app.enums.RefusalType
import java.util.Date

@Parcelize
data class RefusedInfo(
    val reasonCode: RefusalType,
    val comments: List<String>,
    val retryDelayedUntilUtc: Date?,
    val retryDelayedUntilComment: String?,
    val buttonType: ClarificationType?
) : Parcelable
