package app.store

import filedownload.CachedFileResult
import filedownload.DownloadDenied
import filedownload.DownloadPreparing
import filedownload.DownloadStarted
import filedownload.FileDownloadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import network.api.SelfEmployedRepository

/**
 * The taxes root's actor: loads the tax info ([LoadTaxInfo]), works out the address of the previous
 * month's payment order when it is asked for ([TextFieldSyncEffect]) and downloads it
 * ([FailUrlAction]) with [fileDownloadService]. Results come on the main thread, where the root
 * moves its back stack.
 *
 * @param apiUrl the backend's base URL, without a trailing slash.
 * @param clock the current time; the payment order is the previous calendar month's.
 */
class TaxesActor(
    private val taxesRepository: SelfEmployedRepository,
    private val fileDownloadService: FileDownloadManager,
    private val apiUrl: String,
    private val clock: () -> Calendar = { Calendar.getInstance() },
) : (State2, Action) -> Observable<out Effect> {

    override fun invoke(state: State2, action: Action): Observable<out Effect> = when (action) {
        is LoadTaxInfo -> taxesRepository.getTaxInfo()
            .map<Effect> { SuccessResult(it) }
            .onErrorReturn { LoadErrorResult(it) }
            .startWith(ReloadEffect)
            .observeOn(AndroidSchedulers.mainThread())
        is TextFieldSyncEffect -> Observable.just(FailUrlResult(paymentOrderUrl()))
        is FailUrlAction -> fileDownloadService.startDownload(action.failUrl, paymentOrderFileName())
            .map<Effect> { result ->
                when (result) {
                    is DownloadPreparing -> ResetEffect
                    is DownloadDenied -> OpenSettingsEffect
                    is DownloadStarted -> ExitEffect
                    is CachedFileResult -> ClosePhotoEffect
                    else -> throw IllegalStateException("Unexpected download result: $result")
                }
            }
            .onErrorReturn { ErrorResult(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** The previous calendar month, as (year, month 1-12). */
    private fun previousMonth(): Pair<Int, Int> {
        val month = clock()
        month.add(Calendar.MONTH, -1)
        return month.get(Calendar.YEAR) to month.get(Calendar.MONTH) + 1
    }

    private fun paymentOrderUrl(): String {
        val (year, month) = previousMonth()
        return "$apiUrl/api/fns-service/self-employed/taxes/payment-order?year=$year&month=$month"
    }

    /** The name the file is saved under when the server gives none. */
    private fun paymentOrderFileName(): String {
        val (year, month) = previousMonth()
        return "kvitanciya_%04d_%02d.pdf".format(year, month)
    }
}
