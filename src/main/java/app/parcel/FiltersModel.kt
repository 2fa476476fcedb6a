package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The document archive's filters together: the document type ([documentFilter], one of the
 * [ParcelableItem] type filters), the month ([dateFilter]) and the partner ([customerFilter]).
 * A new model filters nothing.
 */
@Parcelize
data class FiltersModel(
    val documentFilter: ParcelableItem = DefaultDocumentFilter(),
    val dateFilter: DateFilter = DateFilter(),
    val customerFilter: CustomerFilter = CustomerFilter(),
) : Parcelable
