/*
 * Parcelable record of a registration clarification: its reason, an optional retry time with
 * comment, and an optional button type.
 */
package app.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registration.ClarificationType
import java.util.Date

@Parcelize
data class FnsRegistrationClarificationInfo(
    val reason: String,
    val retryDelayedUntilUtc: Date?,
    val retryDelayedUntilComment: String?,
    val buttonType: ClarificationType?
) : Parcelable
