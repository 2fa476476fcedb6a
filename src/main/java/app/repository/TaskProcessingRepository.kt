package app.repository

import android.net.Uri
import app.citizenship.Citizenship
import banking.ClarificationItem
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The task-processing service's side of onboarding: the documents a self-employed person has to
 * upload, and their photos' recognition.
 */
interface TaskProcessingRepository {

    /** The documents a person of [citizenship] with these details has to upload, in the service's order. */
    fun loadCustomerDocs(citizenship: Citizenship, getOnly: Boolean, isLegalEntry: Boolean?): Observable<List<ClarificationItem>>

    /** Uploads the photo at [uri] as the document [docType], with the fields recognised on it. */
    fun uploadDocument(docType: String, citizenship: Citizenship, uri: Uri): Completable

    /** Deletes the uploaded document [docType]. */
    fun delete(docType: String): Completable

    /** Deletes all the uploaded documents, so that they are all uploaded again. */
    fun refreshDocs(): Completable
}
