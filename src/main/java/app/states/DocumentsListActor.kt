/*
 * Turns each incoming Wish, together with the current State, into an Observable of effects for the
 * reducer. Most branches emit one effect at once, a download wraps the download manager's stream,
 * and several branches emit nothing. Filter wishes compare against state.filtersModel and the
 * paging branch checks state.continuationToken, so the state passed in must be the current one.
 */
package app.states

import app.parcel.DefaultDocumentFilter
import app.tags.Tagged
import filedownload.CachedFileResult
import filedownload.FileDownloadManager as DownloadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import app.states.YieldState as TextFieldSyncEffect

internal class DocumentsListActor(
    private val apiUrl: String,
    private val downloadManager: DownloadManager
) : (State, Wish) -> Observable<out Effect>, Tagged {

    override fun getTag() = "DocumentsListActor"

    override fun invoke(state: State, action: Wish): Observable<out Effect> {
        return when (action) {
            is DocumentsPageWish -> {
                Observable.just(
                    DocumentsPageEffect(
                        action.continuationToken,
                        action.documentsList
                    )
                )
            }

            is EmptyState -> {
                // MenuState passes through the reducer unchanged but is mapped to
                // FiltersClearedEvent.
                Observable.just(MenuState.INSTANCE)
            }

            is FiltersOpenWish -> {
                Observable.just(FiltersChangedEffect(action.filtersModel))
            }

            is FilterChangeWish -> {
                val clickedFilter = action.documentFilter
                val currentFilter = state.filtersModel.documentFilter
                // Clicking a filter of the active type resets it to the default filter
                if (clickedFilter::class.java == currentFilter::class.java) {
                    Observable.just(
                        FiltersChangedEffect(
                            state.filtersModel.copy(DefaultDocumentFilter())
                        )
                    )
                } else {
                    // With a different filter class, only a checked filter is applied; an
                    // unchecked one emits nothing, so the state stays as it is.
                    if (clickedFilter.isChecked())
                        Observable.just(
                            FiltersChangedEffect(
                                state.filtersModel.copy(clickedFilter)
                            )
                        )
                    else Observable.empty()
                }
            }

            is DownloadWish -> {
                val id = action.item.id
                val uri = "$apiUrl/api/document-flow-service/v1/customer/documents/$id/download"
                // Example: title "Contract" and subtitle "Signed" give "Contract, signed".
                val title = "${action.item.title}, ${action.item.subtitle.lowercase()}"
                // An error becomes one LoadFailedEffect, after which the stream ends; results are
                // delivered on the Android main thread.
                downloadManager
                    .startDownload(url = uri, title = title)
                    .ofType(CachedFileResult::class.java).map<Effect> {
                        DownloadFileEffect(it.uri!!, action.item.title)
                    }
                    .onErrorReturn { throwable ->
                        LoadFailedEffect(throwable)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }

            is TextFieldSyncEffect -> {
                // NoteState makes the reducer set isNextPageLoading, so this branch marks a
                // next-page load unless paging is done.
                val catName = state.continuationToken
                // "EOF" means the last page has already been loaded
                if (catName != "EOF") Observable.just(NoteState.INSTANCE) else Observable.empty()
            }

            else -> {
                Observable.empty()
            }
        }
    }
}
