package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The archive's partner filter: the documents of the customer company [id] only, or of all
 * customers when [id] is empty. [name] is the company name shown on the filters screen.
 */
@Parcelize
data class CustomerFilter(
    val id: String? = null,
    val name: String? = null,
) : Parcelable
