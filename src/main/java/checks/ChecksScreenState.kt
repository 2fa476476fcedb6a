/*
 * Immutable state of the checks screen: the chosen income type and period, paging token, online
 * and offline results, and the latest load result. Only type and period pass through a parcel, via
 * SourceParcelableState.
 */
package checks

import android.os.Parcelable
import app.chat.util.getCachedResult
import app.flags2.ChecksPage
import loading.state.LoadingResult as AppTheme
import app.model.ModelBase
import app.model.ParcelBridge
import loading.state.LoadingSuccess
import payment.copy.IncomeType
import checks.AllTimePeriod as PeriodKind

data class ChecksScreenState(
    val sourceType: IncomeType,
    val sourcePeriod: ParcelableModel,
    val continuationToken: String,
    val isLoadingRequest: Boolean,
    val resultListOnlineChecks: List<*>,
    val resultListOfflineChecks: List<*>,
    val isOffline: Boolean,
    val listChecksLoadingResult: AppTheme?
) : ModelBase(), ParcelBridge {

    /**
     * Saves only the filter; token, results and flags are not parcelled and must be rebuilt after
     * restore.
     */
    override fun toParcelable(): Parcelable =
        SourceParcelableState(sourceType, sourcePeriod)

    /**
     * A parcel of any other type is ignored and this state is returned unchanged; otherwise every
     * other field is kept from the current instance.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any =
        if (parcelableState is SourceParcelableState)
            copy(sourceType = parcelableState.sourceType, sourcePeriod = parcelableState.sourcePeriod)
        else
            this

    /**
     * True only when the last result is a LoadingSuccess whose cached ChecksPage has an empty
     * checks list; a null page or null checks list yields false.
     */
    fun hasNoChecks(): Boolean {
        if (listChecksLoadingResult is LoadingSuccess) {
            val page = getCachedResult(listChecksLoadingResult) as ChecksPage?
            return page?.checks?.isEmpty() ?: false
        }
        return false
    }

    /**
     * Also requires the default filter: period equal to the AllTimePeriod object, type ALL, and no
     * offline checks loaded.
     */
    fun isDefaultOfflineEmpty(): Boolean =
        hasNoChecks()
            && sourcePeriod == PeriodKind
            && sourceType == IncomeType.ALL
            && resultListOfflineChecks.isEmpty()

    override fun toString(): String =
        "State(sourceType=$sourceType, sourcePeriod=$sourcePeriod, continuationToken=$continuationToken, " +
            "isLoadingRequest=$isLoadingRequest, resultListOnlineChecks=$resultListOnlineChecks, " +
            "resultListOfflineChecks=$resultListOfflineChecks, isOffline=$isOffline, " +
            "listChecksLoadingResult=$listChecksLoadingResult)"
}
