// Stand-in for the app's backend: the document flow service (ZalroRelApi). Each account gets the
// documents its partner companies sent; signing sends an SMS code, and the right code signs the
// document (a wrong one counts down the attempts, then blocks signing for a while).
package server

import java.util.Calendar
import java.util.Date
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import server.BackendServer.Call
import server.BackendServer.Route

internal class DocumentFlowBackend(private val server: BackendServer) {

    private val companies = listOf("c1a7e2b0-0001-4000-8000-000000000001" to "ООО «Вектор»", "c1a7e2b0-0002-4000-8000-000000000002" to "АО «Север»")

    fun routes(): List<Route> {
        val base = "/api/document-flow-service"
        return listOf(
            Route("GET", "$base/features/front", false) {
                server.value(mapOf("customerPep" to mapOf("enabled" to true), "companyZalroRel" to mapOf("enabled" to true)))
            },
            Route("GET", "$base/v1/customer/documents", true, ::list),
            Route("GET", "$base/v1/customer/documents/partners/companies", true) {
                documentsOf(it.user)
                server.value(mapOf("items" to companies.map { (id, name) -> mapOf("id" to id, "name" to name) }))
            },
            Route("GET", "$base/v1/customer/documents/{documentId}", true) { server.value(info(document(it))) },
            Route("GET", "$base/v1/customer/documents/{documentId}/download", true, ::download),
            Route("HEAD", "$base/v1/customer/documents/{documentId}/download", true) { MockResponse().setHeaders(download(it).headers) },
            Route("POST", "$base/v1/customer/documents/{documentId}/sendCode", true) { sendCode(it.user, document(it)) },
            Route("POST", "$base/v1/customer/documents/{documentId}/sign", true, ::sign),
            Route("POST", "$base/v1/customer/documents/{documentId}/confirmByCode", true, ::confirm),
            Route("GET", "$base/v1/pep", true) { server.value(mapOf("isIssued" to it.user.pepIssued)) },
            Route("POST", "$base/v2/pep/sign", true) {
                if (it.user.status != "Registered") server.halt(400, "ValidationError", "Only a registered person can get a simple signature")
                it.user.pepIssued = true
                server.empty()
            },
        )
    }

    private fun documentsOf(a: Account): Map<String, FlowDocument> {
        if (a.documents.isEmpty()) {
            val cal = Calendar.getInstance()
            val now = Date()
            listOf(
                Triple("Договор оказания услуг", "Contract", 0),
                Triple("Акт выполненных работ", "Act", 1),
                Triple("Согласие на обработку персональных данных", "Agreement", 0),
            ).forEachIndexed { i, (title, type, company) ->
                cal.time = now
                cal.add(Calendar.DAY_OF_MONTH, -i)
                val id = UUID.randomUUID().toString()
                a.documents[id] = FlowDocument(id, title, type, companies[company].first, companies[company].second, cal.time,
                    "$title от ${companies[company].second}")
            }
        }
        return a.documents
    }

    private fun document(call: Call): FlowDocument =
        documentsOf(call.user)[call.param("documentId")] ?: server.halt(404, "DocNotFound", "No such document")

    private fun list(call: Call): MockResponse {
        fun set(name: String) = call.query(name).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        // The archive asks by its type filters' names; the service keeps the documents' own type codes.
        val types = set("types").map { TYPE_FILTERS[it] ?: it }.toSet()
        val statuses = set("statuses")
        val year = call.query("year")?.toIntOrNull()
        val month = call.query("month")?.toIntOrNull()
        val companyId = call.query("companyId").orEmpty()
        val offset = call.query("continuationToken")?.toIntOrNull() ?: 0
        val cal = Calendar.getInstance()
        val matching = documentsOf(call.user).values.filter { d ->
            cal.time = d.addedAt
            (types.isEmpty() || d.type in types) && (statuses.isEmpty() || d.status in statuses) &&
                (year == null || cal.get(Calendar.YEAR) == year) && (month == null || cal.get(Calendar.MONTH) + 1 == month) &&
                (companyId.isEmpty() || d.companyId == companyId)
        }.sortedByDescending { it.addedAt }
        val page = matching.drop(offset).take(PAGE)
        return server.value(
            mapOf(
                "continuationToken" to if (offset + PAGE < matching.size) (offset + PAGE).toString() else "EOF",
                "items" to page.map {
                    mapOf("documentId" to it.id, "addedAtUtc" to BackendServer.isoDate(it.addedAt), "title" to it.title,
                        "type" to it.type, "status" to it.status, "companyName" to it.companyName)
                },
            )
        )
    }

    private fun info(d: FlowDocument): Map<String, Any?> = mapOf(
        "documentId" to d.id,
        "addedAtUtc" to BackendServer.isoDate(d.addedAt),
        "title" to d.title,
        "signingStatus" to d.status,
        "type" to d.type,
        "uploadedBy" to d.companyName,
        "fileHash" to sha256(pdf(d)),
        "description" to d.description,
        "signingParts" to listOf(
            mapOf("partId" to d.companyId, "partName" to d.companyName, "partType" to "Company", "status" to "Signed",
                "signerId" to d.companyId, "signerName" to d.companyName, "signedAtUtc" to BackendServer.isoDate(d.addedAt)),
            mapOf("partId" to "customer", "partName" to "Самозанятый", "partType" to "Customer",
                "status" to if (d.signedAt != null) "Signed" else "Waiting", "signerId" to null, "signerName" to null,
                "signedAtUtc" to d.signedAt?.let(BackendServer::isoDate)),
        ),
        "requiredDocuments" to emptyList<Any>(),
    )

    private fun download(call: Call): MockResponse {
        val d = document(call)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
            .setHeader("Content-Disposition", "attachment; filename=\"document-${d.id}.pdf\"")
            .setBody(okio.Buffer().write(pdf(d)))
    }

    private fun pdf(d: FlowDocument): ByteArray = Pdf.of(
        listOfNotNull("Document ${d.id}", "Type: ${d.type}", "Company: ${d.companyId}",
            d.signedAt?.let { "Signed by the customer at ${BackendServer.isoDate(it)}" })
    )

    private fun sendCode(a: Account, d: FlowDocument): MockResponse {
        if (d.status == "Signed") server.halt(400, "ValidationError", "The document is already signed")
        val now = System.currentTimeMillis()
        if (d.blockedUntil > now) {
            server.halt(400, "SignatureBlocked", "Signing is blocked for a while", codeData(d, d.blockedUntil - now))
        }
        if (d.pendingCode != null && d.codeExpiresAt - CODE_TTL_MS + RESEND_MS > now) {
            // A code was sent a moment ago: the same one stays good, the timer is reported.
            return server.value(codeState(d, d.codeExpiresAt - now))
        }
        // Four digits, as the app's SMS code input takes (the same as the sign-in code's).
        val code = String.format("%04d", BackendServer.random.nextInt(10_000))
        d.pendingCode = code
        d.codeExpiresAt = now + CODE_TTL_MS
        server.state.sendSms(a.phone, code, "Код для подписания документа «${d.title}»: $code")
        return server.value(codeState(d, CODE_TTL_MS))
    }

    /** Signing always asks for the SMS code: it sends one and tells the app to confirm it. */
    private fun sign(call: Call): MockResponse {
        val d = document(call)
        if (!call.user.pepIssued) server.halt(400, "ValidationError", "No simple electronic signature is issued")
        return sendCode(call.user, d)
    }

    private fun confirm(call: Call): MockResponse {
        val d = document(call)
        val now = System.currentTimeMillis()
        val code = call.json()["code"]?.toString()?.trim()
        if (d.blockedUntil > now) server.halt(400, "SignatureBlocked", "Signing is blocked for a while", codeData(d, d.blockedUntil - now))
        if (d.pendingCode == null || d.codeExpiresAt < now) {
            d.pendingCode = null
            server.halt(400, "Timeout", "The code has expired; request a new one", codeData(d, 0))
        }
        if (code != d.pendingCode) {
            d.remainingAttempts--
            if (d.remainingAttempts <= 0) {
                d.pendingCode = null
                d.blockedUntil = now + BLOCK_MS
                d.remainingAttempts = ATTEMPTS
                server.halt(400, "SignatureBlocked", "Too many wrong codes", codeData(d, BLOCK_MS))
            }
            server.halt(400, "IncorrectSignature", "Wrong code", codeData(d, d.codeExpiresAt - now))
        }
        d.pendingCode = null
        d.remainingAttempts = ATTEMPTS
        d.status = "Signed"
        d.signedAt = Date()
        return server.empty()
    }

    private fun codeState(d: FlowDocument, timeout: Long): Map<String, Any?> =
        codeData(d, timeout) + ("isRequireConfirm" to true)

    private fun codeData(d: FlowDocument, timeout: Long): Map<String, Any?> = mapOf(
        "remainingAttempts" to d.remainingAttempts,
        "timeoutMilliseconds" to timeout,
        "timeoutExpirationUnixOffset" to (System.currentTimeMillis() + timeout) / 1000,
    )

    private fun sha256(bytes: ByteArray): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    companion object {
        const val PAGE = 20
        const val CODE_TTL_MS = 300_000L
        const val RESEND_MS = 60_000L
        const val BLOCK_MS = 600_000L
        const val ATTEMPTS = 3L

        /** The document archive's type filters by name, and the document type each stands for. */
        private val TYPE_FILTERS = mapOf("SelfEmployedAgreement" to "Contract", "SelfEmployedAcceptanceAct" to "Act")
    }
}
