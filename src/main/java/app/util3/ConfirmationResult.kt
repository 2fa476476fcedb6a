package app.util3

import actions.ActionItem
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What an action-list dialog shows: its [actionItems], under a title given either as a string
 * resource ([titleRes]) or as text ([title]). It stands in a back stack entry, so it is Parcelable.
 */
@Parcelize
class ConfirmationResult(
    val actionItems: List<ActionItem>,
    @StringRes val titleRes: Int?,
    val title: String?
) : Parcelable
