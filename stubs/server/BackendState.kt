// Stand-in for the app's backend: the in-memory state that the backend stand-in (BackendServer)
// keeps, one Account per phone number, each with what the services hold for it.
package server

import java.util.Date
import java.util.UUID

/** Everything the stand-in holds. Handlers run one at a time under this object's lock. */
internal class BackendState {
    val accounts = LinkedHashMap<String, Account>()
    /** Phone to the SMS codes sent to it, oldest first. */
    val smsInbox = HashMap<String, MutableList<String>>()
    val smsTexts = HashMap<String, MutableList<String>>()
    val logUploads = HashMap<String, MutableList<Map<String, ByteArray>>>()
    val dorsalinCookies = ArrayList<Map<String, Any?>>()
    /** Downloadable files by path (documents, receipts' references), added as they come to exist. */
    val files = LinkedHashMap<String, StoredFile>()

    fun accountByPhone(phone: String): Account? = accounts[phone]

    fun accountById(id: String): Account? = accounts.values.firstOrNull { it.id == id }

    fun account(phone: String): Account = accounts.getOrPut(phone) { Account(phone) }

    fun sendSms(phone: String, code: String, text: String) {
        smsInbox.getOrPut(phone) { ArrayList() }.add(code)
        smsTexts.getOrPut(phone) { ArrayList() }.add(text)
    }
}

internal class StoredFile(val contentType: String, val bytes: ByteArray, val name: String)

/** One person's account, as the SSO and the other services know it. */
internal class Account(val phone: String) {
    val id: String = UUID.randomUUID().toString()
    var email: String = ""
    var emailVerified = false
    var password: String? = null
    var codeword: String? = null
    var codewordHint: String = ""
    var givenName = ""
    var familyName = ""
    var middleName = ""
    var failedPasswords = 0
    var passwordBlockedUntil = 0L
    var failedCodewords = 0

    // self-employed service
    var citizenship: String? = null
    var hasResidencePermit = false
    var usesPassportInsteadOfId = false
    var onboardStatus = "None"
    var status = "NotRegistered"
    var partnerId: String? = null
    var registeredIndependently = false
    var regionOktmo: String? = null
    var address: Map<String, Any?>? = null
    var isDomicile: Boolean? = null
    var bankBic: String? = null
    var bankAccountNumber: String? = null
    var permissionsBound = false
    var permissionsRegistered = false
    var shouldReviewPermissions = false
    var unregisterReason: String? = null
    /** Why the service refused the registration (status Refused), as the profile sends it; null when it did not. */
    var refusedInfo: Map<String, Any?>? = null
    /** What the tax service asked to clarify (stage FnsRegistrationClarification), as the profile sends it. */
    var fnsClarification: Map<String, Any?>? = null
    /** Uploaded documents by type: the recognised fields and the file. */
    val docs = LinkedHashMap<String, UploadedDoc>()
    /** What the service asked to photograph again (stage InfoClarification), by document type: why. */
    val docClarifications = LinkedHashMap<String, String>()

    // fns service
    val receipts = ArrayList<Receipt>()
    val offlineReceipts = ArrayList<Receipt>()
    val notifications = ArrayList<Notification>()

    // document flow service
    val documents = LinkedHashMap<String, FlowDocument>()
    var pepIssued = false

    // push
    val pushTokens = LinkedHashMap<String, Map<String, Any?>>()
}

internal class UploadedDoc(val type: String, val fields: Map<String, String>, val fileName: String, val bytes: ByteArray)

internal class Receipt(
    val id: String,
    val number: String,
    val encryptedLink: String,
    val incomeType: String,
    val clientName: String?,
    val clientInn: String?,
    val paymentDate: Date,
    val services: List<Map<String, Any?>>,
    val amount: Double,
) {
    var cancellationTime: Date? = null
    var cancelReason: String? = null
    val active: Boolean get() = cancellationTime == null
}

internal class Notification(val id: String, val title: String, val message: String, val createdOn: Date) {
    var status = "New"
    var updatedOn: Date? = null
}

internal class FlowDocument(
    val id: String,
    val title: String,
    val type: String,
    val companyId: String,
    val companyName: String,
    val addedAt: Date,
    val description: String,
) {
    var status = "WaitingForSignature"
    var signedAt: Date? = null
    var pendingCode: String? = null
    var codeExpiresAt = 0L
    var blockedUntil = 0L
    var remainingAttempts = 3L
}
