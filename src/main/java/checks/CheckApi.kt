package checks

import app.flags2.EncryptedLink
import app.flags2.FullCheckModel
import app.flags2.ServiceItem
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The receipts the self-employed user issues through the tax service: the full receipt behind an
 * encrypted link, new receipts, and the offline receipts that wait to reach the tax service.
 */
interface CheckApi {

    /** The full receipt shown by its encrypted link. */
    fun getFullCheck(encryptedReceiptLink: String): Observable<FullCheckModel>

    /**
     * Registers a receipt and yields its encrypted link. [paymentDate] is an ISO time in UTC, or
     * null for now; [clientInn] is null for people and foreign clients.
     */
    fun createCheck(
        incomeType: String?,
        clientName: String?,
        clientInn: String?,
        paymentDate: String?,
        services: List<ServiceItem>
    ): Observable<EncryptedLink>

    /** Drops the offline receipt [receiptId] that the tax service has not accepted. */
    fun cancelReceipt(receiptId: String): Completable

    /** Sends the offline receipts to the tax service again. */
    fun resendToFns(): Completable
}
