/*
 * Turns each documents action into a stream of effects. Start actions pick a section to show, a
 * type action carries the picked document type, and a picked year starts a certificate download.
 * The download address is built from the API base, the type's path and the year, and the saved
 * file name comes from string resources. Download results and errors are mapped to effects and
 * delivered on the main thread.
 */
package app.documents

import android.content.Context
import android.net.Uri
import app.documents5.DocType
import filedownload.FileDownloadManager as DownloadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.selnotix.sol.R
import app.tags.Tagged
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection

class RootLegalDocsActor(
    private val downloadManager: DownloadManager,
    private val apiUrl: String,
    private val activity: Context,
) : Function2<DocState, DocAction, Observable<DocEffect>>, Tagged {

    override fun invoke(state: DocState, action: DocAction): Observable<DocEffect> = when (action) {
        is DocTypeAction -> Observable.just(DocTypeEffect(action.docType))
        RefreshAction -> Observable.just(ShowDocsEffect(PersonalDocsSection))
        ResetAction -> Observable.just(ShowDocsEffect(ServiceTermsSection))
        is SelectedItemAction -> {
            // A missing title gives year 0, while a non-numeric title throws
            // NumberFormatException.
            val yearNumber = action.selectedItem.title?.toInt() ?: 0
            // Throws IllegalStateException if the state holds no document type yet.
            val docType = checkNotNull(state.docType) { "docType is not init" }
            val url = referencesUrl(docType, yearNumber)
            val saveDestinationFilename = fileName(docType, yearNumber)
            val downloadEffects = downloadManager
                .startDownload(url, saveDestinationFilename)
                .map<DocEffect> { ResultToEffectMapper(this, 0)(it) as DocEffect }
                // A failed download is tried once more from the fallback address (FailUrlAction).
                .onErrorReturn { ErrorMapper(this, docType, yearNumber)(it) }
            com.bumptech.glide.b.F(downloadEffects, ActionFactory.callingFactory)
                .observeOn(AndroidSchedulers.mainThread())
        }
        is FailUrlAction -> {
            // The file is named as the first try named it: the picked type and the address's year.
            val url = action.failUrl
            // Reads the year back from the address's query; a missing or non-numeric value gives
            // 0.
            val year = Uri.parse(url).getQueryParameter("year")?.toIntOrNull() ?: 0
            downloadManager
                .startDownload(url, fileName(checkNotNull(state.docType) { "docType is not init" }, year))
                .map<DocEffect> { ResultToEffectMapper(this, 0)(it) as DocEffect }
                .onErrorReturn { ResultToEffectMapper(this, 1)(it) as DocEffect }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * For a type whose path is p and year 2023 the result is apiUrl followed by
     * "/api/fns-service/self-employed/references/p?year=2023".
     */
    fun referencesUrl(docType: DocType, year: Int) = StringBuilder(apiUrl)
        .append("/api/fns-service/self-employed/references/")
        .append(docType.path)
        .append("?year=").append(year)
        .toString()

    /**
     * The name the certificate is saved under when the server gives none: the type-specific base
     * name followed by the year postfix.
     */
    private fun fileName(docType: DocType, yearNumber: Int) = buildString {
        when (docType) {
            DocType.REGISTRATION -> append(activity.getString(R.string.personal_docs_download_registration_file_name))
            DocType.INCOMES -> append(activity.getString(R.string.personal_docs_download_income_file_name))
        }
        // The year is passed as the format argument of the postfix resource and appended after the
        // base name.
        append(activity.getString(R.string.personal_docs_download_file_name_postfix, yearNumber.toString()))
    }

    override fun getTag(): String = "RootLegalDocsActor"
}
