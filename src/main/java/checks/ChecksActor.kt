/*
 * Turns each screen wish plus the current state into a stream of effects for the reducer. Paging
 * wishes are dropped while a request is running or no usable token exists. Otherwise they emit
 * ReadyState before the load, so the running flag is set first. Loading wishes go through
 * loadChecks, which turns the period into start and end dates and the income type into a source
 * string. It then merges a cached load with one online page, subscribing on the IO scheduler and
 * observing on the main thread. Filter wishes only emit state effects.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import java.util.Calendar

import app.chat.util.formatIsoDate
import app.tags.Tagged
import fns.FnsChecksRepository
import fns.RetryPolicyFunction
import payment.copy.IncomeType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class ChecksActor(private val fnsServiceRepository: FnsChecksRepository) :
    Function2<ChecksScreenState, ChecksScreenWish, Observable<out ChecksEffect>>, Tagged {

    override fun getTag(): String =
        "ListChecksActor"

    /**
     * Any wish type not handled below throws IllegalArgumentException rather than being ignored.
     */
    override fun invoke(
        state: ChecksScreenState,
        wish: ChecksScreenWish
    ): Observable<out ChecksEffect> {
        return when (wish) {
            // Next page is requested only when a long enough continuation token exists
            is TimeoutModel -> if (state.isLoadingRequest || state.continuationToken.length < 4) {
                Observable.empty()
            } else {
                Observable.merge(
                    Observable.just(ReadyState.INSTANCE),
                    loadChecks(this, state, isRetryable = true)
                )
            }
            is FlagModel -> loadChecks(this, state, isAutoRefresh = true, isOffline = wish.enabled)
            is CancelledModel -> loadChecks(this, state)
            is SkipModel -> loadChecks(this, state)
            is RetryModel -> Observable.just(IdleState.INSTANCE)
            is SelectCheckAction -> Observable.just(CheckIdState(wish.idCheck))
            is SetPeriodAction -> if (wish.period == state.sourcePeriod) {
                // Picking the period already selected toggles back to AllTimePeriod, e.g. choosing
                // CurrentMonthPeriod twice clears the filter.
                Observable.just(PeriodState(AllTimePeriod))
            } else {
                Observable.just(PeriodState(wish.period))
            }
            is SetIncomeSourceTypeAction -> if (wish.type == state.sourceType) {
                // Re-selecting the current type emits nothing, so the token is not reset and no
                // reload follows.
                Observable.empty()
            } else {
                Observable.just(TypeState(wish.type))
            }
            is SuccessModel -> if (state.sourcePeriod is CustomPeriod) Observable.just(PeriodState(AllTimePeriod)) else Observable.just(ClosedState.INSTANCE)
            else -> throw IllegalArgumentException("Unexpected wish: $wish")
        }
    }

    companion object {
        /**
         * Combines two independent loads: the cached checks, and one online page for the state's
         * type, period and token. The flags are only passed on to the mappers.
         */
        fun loadChecks(
            actor: ChecksActor,
            state: ChecksScreenState,
            isAutoRefresh: Boolean = false,
            isOffline: Boolean = false,
            isRetryable: Boolean = false
        ): Observable<ChecksEffect> {
            val repository = actor.fnsServiceRepository
            // onErrorReturn turns a failure of the offline load into an effect and completes, so
            // this source never ends the merged stream with an error.
            val loadOffline = com.bumptech.glide.b.D(
                actor.fnsServiceRepository.loadChecksOffline(),
                RetryPolicyFunction.ruleSet13
            )
                .map(OfflineChecksLoadOutcomeMapper(actor, 0))
                .onErrorReturn(OfflineChecksLoadOutcomeMapper(actor, 1))

            // An empty token asks for the first page.
            val token = if (isAutoRefresh) "" else state.continuationToken

            val dateStart = when (val of = state.sourcePeriod) {
                is CustomPeriod -> of.formingDateStart
                is CurrentMonthPeriod -> formatIsoDate(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                })
                is PreviousMonthPeriod -> formatIsoDate(Calendar.getInstance().apply {
                    // On 15 March this gives 1 February, and the matching end date below is 1
                    // March.
                    add(Calendar.MONTH, -1)
                    set(Calendar.DAY_OF_MONTH, 1)
                })
                // Calendar months are zero-based, so this is 1 February 2000; the time of day
                // stays the current one.
                AllTimePeriod -> formatIsoDate(Calendar.getInstance().apply {
                    set(2000, 1, 1)
                })
                else -> throw IllegalStateException("Unknown period: $of")
            }
            // Each end date is the first day after the period, e.g. 1 April for the current month
            // when today is in March.
            val dateEnd = when (val of = state.sourcePeriod) {
                is CustomPeriod -> of.formingDateEnd
                AllTimePeriod -> formatIsoDate(Calendar.getInstance().apply {
                    set(2099, 1, 1)
                })
                is PreviousMonthPeriod -> formatIsoDate(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                })
                is CurrentMonthPeriod -> formatIsoDate(Calendar.getInstance().apply {
                    add(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                })
                else -> throw IllegalStateException("Unknown period: $of")
            }
            val of = state.sourceType
            val type = state.sourceType.value

            // Merged types are sent as a comma-separated list, other types send their own value,
            // and the !! throws if that value is null.
            val sourceType = when (of) {
                IncomeType.ALL -> "Legal, ForeignAgency, Individual"
                IncomeType.LEGAL_AND_FOREIGN -> "Legal, ForeignAgency"
                else -> type
            }!!

            // Failures of the online load are likewise turned into an effect, by
            // ChecksErrorMapper.
            val loadChecksOut = com.bumptech.glide.b.D(
                repository.loadChecksOut(sourceType, dateStart, dateEnd, token),
                RetryPolicyFunction.ruleSet11
            )
                .map(ChecksLoadedMapper(actor, isOffline, isAutoRefresh, isRetryable))
                .onErrorReturn(ChecksErrorMapper(actor, isOffline, isRetryable)) as Observable<ChecksEffect>

            // Effects from both loads reach the reducer in arrival order, so cached and online
            // results may come in either order.
            return Observable.merge(
                loadOffline,
                com.bumptech.glide.b.F(loadChecksOut, ChecksDisposedMapper(0, isOffline = isOffline, isRetryable = isRetryable))
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) as Observable<ChecksEffect>
        }
    }
}
