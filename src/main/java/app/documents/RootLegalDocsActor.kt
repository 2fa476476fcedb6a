package app.documents

import android.app.Activity
import app.documents5.DocType
import filedownload.DownloadManager
import filedownload.PdfDownloadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.selnotix.sol.R
import app.tags.Tagged

/**
 * Actor for the feature store: maps each action, with the current state, to a stream of effects.
 */
internal class RootLegalDocsActor(
    private val downloadManager: DownloadManager,
    private val apiUrl: String,
    private val activity: Activity,
) : Function2<DocState, DocAction, Observable<DocEffect>>, Tagged {

    override fun invoke(state: DocState, action: DocAction): Observable<DocEffect> = when (action) {
        is DocAction.DocTypeAction -> com.bumptech.glide.b.y(DocTypeEffect(action.docType))
        DocAction.RefreshAction -> com.bumptech.glide.b.y(FocusState.Focused)
        DocAction.ResetAction -> com.bumptech.glide.b.y(TransformationContext.Empty)
        is DocAction.SelectedItemAction -> {
            // A missing year becomes 0, which then goes into both the request URL and the file
            // name.
            val yearNumber = action.selectedItem.year?.toInt() ?: 0
            // Selecting an item before a doc type is set throws IllegalStateException here.
            val docType = checkNotNull(state.docType) { "docType is not init" }
            val url = referencesUrl(docType, yearNumber)
            // File name is the type-specific base name followed by the year postfix.
            val saveDestinationFilename = buildString {
                when (docType) {
                    DocType.REGISTRATION -> append(activity.getString(R.string.personal_docs_download_registration_file_name))
                    DocType.INCOMES -> append(activity.getString(R.string.personal_docs_download_income_file_name))
                }
                append(activity.getString(R.string.personal_docs_download_file_name_postfix, yearNumber.toString()))
            }
            val downloadEffects = downloadManager
                .startDownload(url, saveDestinationFilename)
                .map<DocEffect> {
                    DocEffect.DisplayToastEffect(activity.getString(R.string.download_completed_text))
                }
                .onErrorReturn {
                    DocEffect.ErrorEffect(
                        message = activity.getString(R.string.generic_error_message),
                        title = when (docType) {
                            DocType.REGISTRATION -> activity.getString(R.string.personal_download_referense_registration_error_title)
                            DocType.INCOMES -> activity.getString(R.string.personal_download_referense_incomes_error_title)
                        }
                    )
                }
            // Effects are delivered on the main thread, since they lead to UI work.
            com.bumptech.glide.b.F(downloadEffects, ActionFactory.downloadEffectHandler)
                .observeOn(AndroidSchedulers.mainThread())
        }
        is DocAction.FailUrlAction -> {
            // The cast throws ClassCastException unless the injected manager is a
            // PdfDownloadManager.
            val url = action.failUrl
            (downloadManager as PdfDownloadManager)
                .startDownload(url)
                .toSingleDefault<DocEffect>(DocEffect.DownloadCompletedEffect)
                .toObservable()
                .onErrorReturn {
                    DocEffect.ErrorEffect(
                        message = activity.getString(R.string.generic_error_message),
                        title = activity.getString(R.string.personal_download_error_title)
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Gives apiUrl + "/api/fns-service/self-employed/references/" + path + "?year=" + year. apiUrl
     * should not end in "/", or the path gets a double slash.
     */
    fun referencesUrl(docType: DocType, year: Int) = StringBuilder(apiUrl)
        .append("/api/fns-service/self-employed/references/")
        .append(docType.path)
        .append("?year=").append(year)
        .toString()

    override val tag: String
        get() = "RootLegalDocsActor"
}
