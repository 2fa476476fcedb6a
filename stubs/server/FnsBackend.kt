// Stand-in for the app's backend: the tax service gateway (FnsServiceApi). Receipts created are
// listed by period and income source, shown by their encrypted link and cancelled; notifications,
// offline receipts, the tax figures and the income references come from the same state.
package server

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import server.BackendServer.Call
import server.BackendServer.Route

internal class FnsBackend(private val server: BackendServer) {

    private val cancelReasons = listOf(
        "REFUND" to "Возврат средств",
        "REGISTRATION_MISTAKE" to "Чек сформирован ошибочно",
    )

    fun routes(): List<Route> {
        val base = "/api/fns-service"
        return listOf(
            Route("GET", "$base/features/front", false) {
                server.value(mapOf("selfEmployedReceipts" to mapOf("enabled" to true), "selfEmployedFnsNotifications" to mapOf("enabled" to true)))
            },
            Route("GET", "$base/self-employed/receipts/range", true, ::range),
            Route("GET", "$base/self-employed/receipts/show", true, ::show),
            Route("PUT", "$base/self-employed/receipts/cancel", true, ::cancel),
            Route("POST", "$base/self-employed/receipts/create", true, ::create),
            Route("GET", "$base/self-employed/receipts/cancel-reasons", true) {
                server.value(mapOf("reasons" to cancelReasons.map { mapOf("code" to it.first, "description" to it.second) }))
            },
            Route("GET", "$base/self-employed/notifications", true) { call ->
                server.value(mapOf("notifications" to call.user.notifications.sortedByDescending { it.createdOn }.map(::notificationJson)))
            },
            Route("GET", "$base/self-employed/notifications/count", true) { call ->
                server.value(mapOf("count" to call.user.notifications.count { it.status == "New" }))
            },
            Route("POST", "$base/self-employed/notifications/acknologed", true) { call ->
                val id = call.query("notificationId").orEmpty()
                val n = call.user.notifications.firstOrNull { it.id == id } ?: server.halt(404, "ValidationError", "No such notification")
                n.status = "Acknowledged"
                n.updatedOn = Date()
                server.empty()
            },
            Route("POST", "$base/self-employed/permissions/unbind", true) { call ->
                call.user.permissionsBound = false
                call.user.shouldReviewPermissions = true
                server.device.sendEvent(call.user.id, "SelfEmployedProfileUpdated", mapOf("ShouldReviewPermissions" to true))
                server.empty()
            },
            Route("GET", "$base/receipts/offline/range", true) { call ->
                server.value(mapOf("items" to call.user.offlineReceipts.map(::smallJson)))
            },
            Route("GET", "$base/receipts/offline/sync", true) { call ->
                val a = call.user
                requireRegistered(a)
                a.receipts.addAll(a.offlineReceipts)
                a.offlineReceipts.clear()
                server.empty()
            },
            Route("DELETE", "$base/receipts/offline/{receiptId}", true) { call ->
                if (!call.user.offlineReceipts.removeIf { it.id == call.param("receiptId") }) {
                    server.halt(404, "ValidationError", "No such offline receipt")
                }
                server.empty()
            },
            Route("GET", "$base/self-employed/references/{kind}", true, ::reference),
            Route("HEAD", "$base/self-employed/references/{kind}", true) { MockResponse().setHeaders(reference(it).headers) },
            Route("GET", "$base/receipts/{link}/print", false, ::print),
            Route("GET", "$base/self-employed/taxes/payment-order", true, ::paymentOrder),
            Route("HEAD", "$base/self-employed/taxes/payment-order", true) { MockResponse().setHeaders(paymentOrder(it).headers) },
        )
    }

    private fun requireRegistered(a: Account) {
        if (a.status != "Registered") server.halt(400, "TaxpayerUnregistered", "Not registered as self-employed")
        if (!a.permissionsBound) server.halt(400, "PermissionNotGranted", "The app has no permission from the tax service")
    }

    private fun create(call: Call): MockResponse {
        val a = call.user
        requireRegistered(a)
        val body = call.json()
        val incomeType = body["incomeType"]?.toString() ?: "Individual"
        if (incomeType !in INCOME_TYPES) server.halt(400, "ValidationError", "Unknown income type $incomeType")
        val inn = body["clientInn"]?.toString()?.takeIf { it.isNotBlank() }
        if (incomeType == "Legal" && (inn == null || !(inn.length == 10 || inn.length == 12) || !inn.all { it.isDigit() })) {
            server.halt(400, "InvalidCustomerDescription", "A company client needs a valid INN")
        }
        @Suppress("UNCHECKED_CAST")
        val items = (body["serviceItems"] as? List<Map<String, Any?>>).orEmpty()
        if (items.isEmpty()) server.halt(400, "ValidationError", "A receipt needs at least one service")
        val services = items.map {
            val name = it["name"]?.toString().orEmpty()
            val amount = (it["amount"] as? Number)?.toDouble() ?: 0.0
            val quantity = (it["quantity"] as? Number)?.toInt() ?: 1
            if (name.isBlank() || amount <= 0.0 || quantity <= 0) server.halt(400, "ValidationError", "Each service needs a name, amount and quantity")
            mapOf("name" to name, "amount" to amount, "quantity" to quantity)
        }
        val paymentDate = body["paymentDate"]?.toString()?.let { BackendServer.parseDate(it) ?: server.halt(400, "ValidationError", "Bad paymentDate") } ?: Date()
        val receipt = Receipt(
            id = "20" + (100000000L + BackendServer.random.nextInt(899999999)).toString(),
            number = "%08d".format(a.receipts.size + 1),
            encryptedLink = BackendServer.token(),
            incomeType = incomeType,
            clientName = body["clientName"]?.toString(),
            clientInn = inn,
            paymentDate = paymentDate,
            services = services,
            amount = services.sumOf { (it["amount"] as Double) * (it["quantity"] as Int) },
        )
        a.receipts.add(receipt)
        a.notifications.add(Notification(UUID.randomUUID().toString(), "Чек сформирован",
            "Чек №${receipt.number} на сумму %.2f ₽ зарегистрирован".format(receipt.amount), Date()))
        return server.value(mapOf("encryptedLink" to receipt.encryptedLink))
    }

    /**
     * Receipts paid from startDate to endDate of the listed income sources, newest first, 20 a
     * page; an endDate given as a day alone (as the app sends it) takes in that whole day.
     */
    private fun range(call: Call): MockResponse {
        val a = call.user
        val types = call.query("incomeSourceTypes").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val start = call.query("startDate")?.takeIf { it.isNotBlank() }?.let { BackendServer.parseDate(it) ?: server.halt(400, "ValidationError", "Bad startDate") }
        val end = call.query("endDate")?.takeIf { it.isNotBlank() }?.let { text ->
            val day = BackendServer.parseDate(text) ?: server.halt(400, "ValidationError", "Bad endDate")
            if ('T' in text) day else Date(day.time + 24 * 60 * 60 * 1000L)
        }
        val offset = call.query("continuationToken")?.toIntOrNull() ?: 0
        val matching = a.receipts
            .filter { types.isEmpty() || it.incomeType in types }
            .filter { (start == null || !it.paymentDate.before(start)) && (end == null || it.paymentDate.before(end)) }
            .sortedByDescending { it.paymentDate }
        val page = matching.drop(offset).take(PAGE)
        // An opaque-looking token, as the tax service gives (the app takes one shorter than 4 for "no next page").
        val next = if (offset + PAGE < matching.size) "%08d".format(offset + PAGE) else ""
        return server.value(mapOf("continuationToken" to next, "items" to page.map(::smallJson)))
    }

    private fun show(call: Call): MockResponse {
        val link = call.query("encryptedReceiptLink").orEmpty()
        val r = call.user.receipts.firstOrNull { it.encryptedLink == link } ?: server.halt(404, "ValidationError", "No such receipt")
        val base = server.base
        return server.value(
            mapOf(
                "receiptId" to r.id,
                "amount" to r.amount,
                "paymentDate" to BackendServer.isoDate(r.paymentDate),
                "clientInn" to r.clientInn,
                "clientName" to r.clientName,
                "partnerName" to null,
                "partnerInn" to null,
                "link" to "$base/api/fns-service/receipts/${r.encryptedLink}/print",
                "linkFNS" to null,
                "serviceItems" to r.services.map { mapOf("name" to it["name"], "amount" to it["amount"], "quantity" to it["quantity"].toString()) },
                "sourceType" to r.incomeType,
                "cancellationTime" to r.cancellationTime?.let(BackendServer::isoDate),
                "offlineReceiptActive" to null,
                "offlineReceiptStatus" to null,
                "offlineReceiptErrorStatus" to null,
                "offlineReceiptErrorTitle" to null,
                "offlineReceiptErrorMessage" to null,
                "offlineReceiptDuplicateReceiptLink" to null,
            )
        )
    }

    private fun cancel(call: Call): MockResponse {
        val body = call.json()
        val id = body["receiptId"]?.toString().orEmpty()
        val reason = body["reasonCode"]?.toString().orEmpty()
        if (cancelReasons.none { it.first == reason }) server.halt(400, "ValidationError", "Unknown reason $reason")
        val r = call.user.receipts.firstOrNull { it.id == id } ?: server.halt(404, "ValidationError", "No such receipt")
        if (!r.active) server.halt(400, "ValidationError", "The receipt is already cancelled")
        r.cancellationTime = Date()
        r.cancelReason = reason
        return server.empty()
    }

    /** The tax figures from the active receipts: 4% of income from people, 6% from companies. */
    fun taxInfo(a: Account): Map<String, Any?> {
        val now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
        fun monthOf(offset: Int): Pair<Date, Date> {
            val c = now.clone() as Calendar
            c.set(Calendar.DAY_OF_MONTH, 1); c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
            c.add(Calendar.MONTH, offset)
            val start = c.time
            c.add(Calendar.MONTH, 1)
            return start to c.time
        }
        fun sum(period: Pair<Date, Date>, tax: Boolean) = a.receipts
            .filter { it.active && !it.paymentDate.before(period.first) && it.paymentDate.before(period.second) }
            .sumOf { if (tax) it.amount * (if (it.incomeType == "Individual") 0.04 else 0.06) else it.amount }
        val current = monthOf(0)
        val previous = monthOf(-1)
        val currentTax = round(sum(current, true))
        val prevTax = round(sum(previous, true))
        return mapOf(
            "currentMonthTaked" to round(sum(current, false)),
            "prevMonthTaked" to round(sum(previous, false)),
            "currentPeriodTax" to currentTax,
            "prevPeriodTax" to prevTax,
            "debtSum" to 0.0,
            "penaltySum" to 0.0,
            // Due now: the previous month's tax with its debt and penalty (none here).
            "totalSum" to prevTax,
        )
    }

    /**
     * An income reference for the year asked: a small PDF listing the year's active receipts; the
     * registration certificate (kind registration): the taxpayer's status.
     */
    private fun reference(call: Call): MockResponse {
        val a = call.user
        val year = call.query("year")?.toIntOrNull() ?: Calendar.getInstance().get(Calendar.YEAR)
        if (call.param("kind") == "registration") {
            val lines = listOf("Certificate of registration as self-employed ($year)", "Taxpayer: ${a.phone}", "Status: ${a.status}")
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
                .setHeader("Content-Disposition", "attachment; filename=\"registration-$year.pdf\"")
                .setBody(okio.Buffer().write(Pdf.of(lines)))
        }
        val cal = Calendar.getInstance()
        val lines = mutableListOf("Income reference (${call.param("kind")}) for $year", "Taxpayer: ${a.phone}")
        var total = 0.0
        for (r in a.receipts.filter { it.active }) {
            cal.time = r.paymentDate
            if (cal.get(Calendar.YEAR) == year) {
                lines += "Receipt ${r.number}: %.2f".format(java.util.Locale.US, r.amount)
                total += r.amount
            }
        }
        lines += "Total: %.2f".format(java.util.Locale.US, total)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
            .setHeader("Content-Disposition", "attachment; filename=\"reference-$year.pdf\"")
            .setBody(okio.Buffer().write(Pdf.of(lines)))
    }

    /**
     * The payment order of the tax on [year]/[month]'s receipts (4% of income from people, 6% from
     * companies), due by the 28th of the next month; none (404) while no tax is due for it.
     */
    private fun paymentOrder(call: Call): MockResponse {
        val a = call.user
        requireRegistered(a)
        val year = call.query("year")?.toIntOrNull() ?: server.halt(400, "ValidationError", "Bad year")
        val month = call.query("month")?.toIntOrNull()?.takeIf { it in 1..12 } ?: server.halt(400, "ValidationError", "Bad month")
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
        val tax = round(a.receipts.filter { it.active }.filter {
            cal.time = it.paymentDate
            cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) + 1 == month
        }.sumOf { it.amount * (if (it.incomeType == "Individual") 0.04 else 0.06) })
        if (tax == 0.0) server.halt(404, "ValidationError", "No tax is due for %02d.%d".format(month, year))
        val due = if (month == 12) "28.01.${year + 1}" else "28.%02d.%d".format(month + 1, year)
        val lines = listOf(
            "Payment order: tax on professional income for %02d.%d".format(month, year),
            "Taxpayer: ${a.phone}",
            "Amount: %.2f".format(java.util.Locale.US, tax),
            "Pay by: $due",
        )
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
            .setHeader("Content-Disposition", "attachment; filename=\"payment-order-%d-%02d.pdf\"".format(year, month))
            .setBody(okio.Buffer().write(Pdf.of(lines)))
    }

    /** The printable receipt behind a receipt's link: anyone holding the link may open it. */
    private fun print(call: Call): MockResponse {
        val link = call.param("link")
        val r = server.state.accounts.values.flatMap { it.receipts }.firstOrNull { it.encryptedLink == link }
            ?: server.halt(404, "ValidationError", "No such receipt")
        val lines = mutableListOf("Receipt ${r.number} (${r.id})", "Paid: ${BackendServer.isoDate(r.paymentDate)}", "Income: ${r.incomeType}")
        r.services.forEach { lines += "${it["name"]} x${it["quantity"]}: %.2f".format(java.util.Locale.US, it["amount"]) }
        lines += "Total: %.2f".format(java.util.Locale.US, r.amount)
        r.cancellationTime?.let { lines += "Cancelled: ${BackendServer.isoDate(it)}" }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
            .setBody(okio.Buffer().write(Pdf.of(lines)))
    }

    private fun smallJson(r: Receipt): Map<String, Any?> = mapOf(
        "number" to r.number,
        "active" to r.active,
        "amount" to r.amount,
        "paymentDate" to BackendServer.isoDate(r.paymentDate),
        "encryptedReceiptLink" to r.encryptedLink,
    )

    private fun notificationJson(n: Notification): Map<String, Any?> = mapOf(
        "id" to n.id,
        "title" to n.title,
        "message" to n.message,
        "status" to n.status,
        "createdOnUtc" to BackendServer.isoDate(n.createdOn),
        "updatedOnUtc" to n.updatedOn?.let(BackendServer::isoDate),
    )

    private fun round(v: Double) = Math.round(v * 100) / 100.0

    companion object {
        const val PAGE = 20
        val INCOME_TYPES = setOf("Individual", "Legal", "ForeignAgency")
    }
}

/** A minimal one-page PDF of text lines (what the downloads serve). */
internal object Pdf {
    fun of(lines: List<String>): ByteArray {
        val text = StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n")
        for (line in lines) {
            val ascii = line.map { if (it.code in 32..126 && it != '(' && it != ')' && it != '\\') it else '?' }.joinToString("")
            text.append("($ascii) Tj T*\n")
        }
        text.append("ET")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = ArrayList<Int>()
        objects.forEachIndexed { i, body ->
            offsets += out.length
            out.append("${i + 1} 0 obj\n$body\nendobj\n")
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
