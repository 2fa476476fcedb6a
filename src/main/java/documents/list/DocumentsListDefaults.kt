package documents.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The documents list's payload: it carries nothing, the list takes its documents and filters from
 * the archive's root.
 */
@Parcelize
object DocumentsListDefaults : Parcelable
