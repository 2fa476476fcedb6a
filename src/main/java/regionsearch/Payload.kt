/*
 * Parcelable argument holding every region the search can match.
 */
package regionsearch

import android.os.Parcelable
import banking.MunicipalityInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(val regionsList: List<MunicipalityInfo>) : Parcelable
