package qh

import app.signing3.DocumentInfoModel
import app.signing3.DocumentSigningCodeModel
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The document flow (ZalroRel) service as the signing screens see it: a document's card, the SMS
 * code that signing a document sends, and the code's confirmation, which signs it.
 */
interface ZalroRelRepository {

    /** The card of the document [documentId]: its parts, their signatures and its file's hash. */
    fun getDocumentInfo(documentId: String): Observable<DocumentInfoModel>

    /** Starts signing the document [documentId]: the service sends an SMS code to confirm it with. */
    fun getSigningCode(documentId: String): Observable<DocumentSigningCodeModel>

    /** Sends the SMS code for the document [documentId] again (the resend on the code screen). */
    fun load(documentId: String): Observable<DocumentSigningCodeModel>

    /**
     * Confirms the signing of [documentId] with the [smsCode] it sent, signing [dataForSign] with it;
     * completes once the service has recorded the signature.
     */
    fun signDocument(documentId: String, dataForSign: String, smsCode: String): Completable
}
