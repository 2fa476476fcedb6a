/*
 * Turns each action into a stream of effects for the reducer, filling in citizenship, flags and
 * stored photo URIs from the current state. Load, UsePassportChanged and a changed residence
 * permit go through saveCitizenship, which saves the details and then loads the documents, giving
 * DocsLoaded or ErrorEffect, with CitizenshipSet passed to b.F. Uploads go through uploadCydaVex,
 * giving PhotoSaved or PhotoLoadFailed with PhotoLoaded; deletes (SimpleHeader) give PhotoSelected
 * on success or PhotoDeleted on failure, with PhotoDeleting. Network calls subscribe on the io
 * scheduler, results are observed on the Android main thread, and repository errors become effects
 * through onErrorReturn.
 */
package app.documents6

import android.net.Uri
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker as AnalyticsTrackerImpl
import app.analytics2.AdditionalDocumentsLoadingEvent
import app.analytics2.UploadingDocumentPhotosEvent
import app.citizenship.Citizenship
import network.api.SelfEmployedRepository as SelfEmployedServiceRepositoryImpl
import network.api.CustomerDocsRepositoryImpl as TaskProcessingServiceRepositoryImpl
import network.api.SelfEmployedRepository as SelfEmployedServiceRepository
import app.repository.TaskProcessingRepository as TaskProcessingServiceRepository
import app.tags.Tagged
import com.bumptech.glide.b
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipDetailsRequestDto

internal class UploadPhotoOfDocsActor(
    taskProcessingServiceRepository: TaskProcessingServiceRepositoryImpl,
    selfEmployedServiceRepository: SelfEmployedServiceRepositoryImpl,
    analyticsTracker: AnalyticsTrackerImpl
) : (UploadDocsState, Header) -> Observable<out Effect>, Tagged {
    /**
     * The task repository assignment compiles only because CustomerDocsRepositoryImpl is a
     * TaskProcessingRepository.
     */
    private val taskProcessingRepository: TaskProcessingServiceRepository = taskProcessingServiceRepository
    private val selfEmployedRepository: SelfEmployedServiceRepository = selfEmployedServiceRepository
    private val analyticsTracker: AnalyticsTracker = analyticsTracker

    /**
     * The tag is a fixed string, so renaming the class does not change it.
     */
    override fun getTag() = "UploadPhotoOfDocsScreenActor"

    /**
     * No else branch, so every Header subtype must be handled; a new action won't compile until it
     * is added.
     */
    override fun invoke(state: UploadDocsState, action: Header): Observable<out Effect> =
        when (action) {
            is Cancel -> Observable.just(Stop)
            is Load -> saveCitizenship(
                state,
                citizenship = state.citizenship,
                hasResidencePermit = state.hasResidencePermit
            )
            is ResidencePermitChanged -> if (action.hasResidencePermit != state.hasResidencePermit)
                // Only a real change is saved: for example, true arriving while the state already
                // holds true gives an empty stream and no effect.
                saveCitizenship(
                    state,
                    citizenship = state.citizenship,
                    hasResidencePermit = action.hasResidencePermit
                )
            else
                Observable.empty()
            is DocumentHeader ->
                Observable.just(
                    DocumentPageEffect(
                        type = action.type,
                        citizenship = state.citizenship,
                        required = state.usePassportInsteadOfId,
                        docTitle = action.docTitle,
                        docSubtitle = action.docSubtitle
                    )
                )
            is ReplaceTypeWish -> {
                // A missing entry counts as not in error, so the effect carries false.
                val replace =
                    state.docsList.firstOrNull { it.type == action.docType }?.isError ?: false
                Observable.just(SetDocTypeEffect(replace, action.docType))
            }
            is SimpleHeader ->
                b.F(
                    taskProcessingRepository.delete(action.type)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Effect>(PhotoSelected(action.type))
                        .toObservable()
                        .onErrorReturn { PhotoDeleted(action.type) }
                ) { PhotoDeleting(action.type) }
                    .observeOn(AndroidSchedulers.mainThread())
            is UsePassportChanged ->
                saveCitizenship(
                    state,
                    citizenship = state.citizenship,
                    hasResidencePermit = state.hasResidencePermit,
                    usePassportInsteadOfId = action.usePassportInsteadOfId
                )
            is Refresh ->
                when {
                    // Refresh acts only under the UploadDocs strategy. StartLoading is passed to
                    // b.F, a finished refresh becomes Ignored, which leaves the state unchanged,
                    // and because onErrorReturn sits after b.F, errors from the whole combined
                    // stream become ErrorEffect.
                    state.strategy is UploadDocs -> {
                        b.F(
                            taskProcessingRepository.refreshDocs()
                                .subscribeOn(Schedulers.io())
                                .toSingleDefault<Effect>(Ignored)
                                .toObservable()
                        ) { StartLoading }
                            .onErrorReturn { ErrorEffect(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                    }
                    else -> Observable.empty()
                }
            is PhotoHeader ->
                uploadCydaVex(action.type, state.citizenship, action.photoUri)
            is SubmitDocs ->
                when (state.strategy) {
                    is EmptyPlaylist -> {
                        // Logs one string per document, its type and clarification message joined
                        // by a colon, so type P1 with message blurry gives P1:blurry; Nothing then
                        // becomes NothingNews.
                        analyticsTracker.dispatchEvent(
                            AdditionalDocumentsLoadingEvent(ArrayList(state.docsList.map { "${it.type}:${it.clarificationMessage}" }))
                        )
                        Observable.just(Nothing)
                    }
                    is UploadDocs -> {
                        // Logs the upload event and ends with Dismiss, published as DismissNews;
                        // neither effect changes the state.
                        analyticsTracker.dispatchEvent(UploadingDocumentPhotosEvent())
                        Observable.just(Dismiss)
                    }
                }
            is SelectTypeWish -> {
                // Uploads the photo already stored for this type again; with no entry or no URI,
                // nothing happens.
                val photo = state.docsList.firstOrNull { it.type == action.docType }
                val uri: Uri? = photo?.uri
                if (uri != null)
                    uploadCydaVex(action.docType, state.citizenship, uri)
                else
                    Observable.empty()
            }
        }

    // Emits the selected photo first, then the upload result
    private fun uploadCydaVex(docType: String, citizenship: Citizenship, fileUri: Uri): Observable<out Effect> =
        b.F(
            taskProcessingRepository.uploadDocument(docType, citizenship, fileUri)
                .subscribeOn(Schedulers.io())
                .toSingleDefault<Effect>(PhotoSaved(docType))
                .toObservable()
                .onErrorReturn { PhotoLoadFailed(docType, it) }
        ) { PhotoLoaded(docType, fileUri) }
            .observeOn(AndroidSchedulers.mainThread())

    // Saves the citizenship details, then reloads the list of documents
    private fun saveCitizenship(
        state: UploadDocsState,
        citizenship: Citizenship,
        hasResidencePermit: Boolean,
        usePassportInsteadOfId: Boolean = state.usePassportInsteadOfId
    ): Observable<out Effect> =
        b.F(
            selfEmployedRepository.setKgzCitizenDetails(
                SaveCitizenshipDetailsRequestDto(hasResidencePermit, usePassportInsteadOfId)
            )
                .andThen(taskProcessingRepository.loadCustomerDocs(citizenship, hasResidencePermit, usePassportInsteadOfId))
                .subscribeOn(Schedulers.io())
                .map<Effect> { DocsLoaded(it) }
                .onErrorReturn { ErrorEffect(it) }
        ) { CitizenshipSet(hasResidencePermit, usePassportInsteadOfId) }
            .observeOn(AndroidSchedulers.mainThread())
}
