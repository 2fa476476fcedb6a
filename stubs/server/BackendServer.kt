// Stand-in for the app's backend (no such server can be reached here): a served HTTP server on
// 127.0.0.1 (OkHttp's MockWebServer with a dispatcher) that answers every endpoint the app's Retrofit
// interfaces declare, plus the websocket, keeping its state in memory. The app reads its base URL
// from the Java system property "sol.api.baseUrl".
package server

import com.squareup.moshi.Moshi
import java.net.InetAddress
import okio.Buffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The backend stand-in. [start] serves it on an ephemeral port of 127.0.0.1 and returns the base
 * URL; [shutdown] stops it. What a person would read outside the app (the SMS codes sent, the
 * uploaded logs) can be read back through [lastSmsCode] and the other readers below.
 */
class BackendServer {

    private val server = MockWebServer()
    internal val state = BackendState()
    internal val sso = SsoBackend(this)
    internal val selfEmployed = SelfEmployedBackend(this)
    internal val fns = FnsBackend(this)
    internal val documentFlow = DocumentFlowBackend(this)
    internal val chat = ChatBackend(this)
    internal val device = DeviceBackend(this)

    private val routes: List<Route> = sso.routes() + selfEmployed.routes() + fns.routes() +
        documentFlow.routes() + chat.routes() + device.routes()

    @Volatile
    private var baseUrl: String? = null

    /** The served base URL without its trailing slash, for the links the services hand out. */
    internal val base: String get() = baseUrl!!.trimEnd('/')

    /**
     * Serves the backend and returns its base URL (http://127.0.0.1:PORT/), which is also set as
     * the system property "sol.api.baseUrl" for the app's DI to read.
     */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = checkAppVersion(request, handle(request))
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = "http://127.0.0.1:${server.port}/"
        baseUrl = url
        System.setProperty(BASE_URL_PROPERTY, url)
        return url
    }

    @Synchronized
    fun shutdown() {
        if (baseUrl == null) return
        device.closeSockets()
        server.shutdown()
        if (System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
        baseUrl = null
    }

    /** The last SMS code sent to [phone] (login or document signing), as the person would read it. */
    fun lastSmsCode(phone: String): String? = synchronized(state) { state.smsInbox[normalizePhone(phone)]?.lastOrNull() }

    /** Every SMS text sent to [phone], oldest first. */
    fun smsMessages(phone: String): List<String> = synchronized(state) { state.smsTexts[normalizePhone(phone)]?.toList() ?: emptyList() }

    /** The log uploads received for [appId]: file name to bytes, one map per upload. */
    fun uploadedLogs(appId: String): List<Map<String, ByteArray>> = synchronized(state) { state.logUploads[appId]?.toList() ?: emptyList() }

    /** The push tokens registered for the account of [phone]. */
    fun pushTokens(phone: String): Set<String> = synchronized(state) {
        state.accountByPhone(normalizePhone(phone))?.pushTokens?.keys?.toSet() ?: emptySet()
    }

    /** Lets every access token issued so far expire, as time would; the refresh tokens stay good. */
    fun expireAccessTokens() = sso.expireAccessTokens()

    /** The Dorsalin cookies registered, newest last. */
    fun dorsalinCookies(): List<Map<String, Any?>> = synchronized(state) { state.dorsalinCookies.toList() }

    /**
     * Sends a websocket event of [type] with [payload] to every open socket of the account of
     * [phone]; returns how many sockets it went to.
     */
    fun pushSocketEvent(phone: String, type: String, payload: Map<String, Any?>): Int {
        val account = synchronized(state) { state.accountByPhone(normalizePhone(phone)) } ?: return 0
        return device.sendEvent(account.id, type, payload)
    }

    /**
     * Posts an agent's reply into the support chat of the account of [phone] (its newest
     * conversation); returns the message id, or null when that account has no conversation yet.
     */
    fun replyInChat(phone: String, text: String): Long? = chat.agentReply(normalizePhone(phone), text)

    /**
     * The service's own step of the onboarding: moves [phone]'s registration to [stage] (the profile's
     * onboardStatus: InfoProcessing, FnsRegistrationPrecheck, WaitingForInfo, ...).
     */
    fun moveOnboarding(phone: String, stage: String) = withAccount(phone) { it.onboardStatus = stage }

    /**
     * The service refuses [phone]'s registration for [reasonCode] (Blocked, Duplicate, DocumentsRejected,
     * PassportRejected, SelfieRejected, AddressRejected), with [comments] for the person and the button [buttonType]
     * (Retry, Support) the refusal screen offers.
     */
    fun refuseRegistration(phone: String, reasonCode: String, comments: List<String>, buttonType: String? = null) =
        withAccount(phone) {
            it.status = "Refused"
            it.refusedInfo = mapOf(
                "reasonCode" to reasonCode, "comments" to comments, "retryDelayedUntilUtc" to null,
                "retryDelayedUntilComment" to null, "buttonType" to buttonType,
            )
        }

    /**
     * [phone]'s user gives the app its rights in the tax-service app, outside the device: the tax
     * service registers and approves them (its approval checks pass from now on).
     */
    fun giveAccessInTaxApp(phone: String) = withAccount(phone) {
        it.permissionsRegistered = true
        it.permissionsBound = true
    }

    /**
     * The service asks [phone]'s user to photograph [docType] again for [comment]: the stage
     * InfoClarification, with that document's photo dropped until a new one is uploaded.
     */
    fun askDocsAgain(phone: String, docType: String, comment: String) = withAccount(phone) {
        it.onboardStatus = "InfoClarification"
        it.docs.remove(docType)
        it.docClarifications[docType] = comment
    }

    /** The photo of [docType] [phone]'s user uploaded (its file's bytes), or null while there is none. */
    fun uploadedDoc(phone: String, docType: String): ByteArray? =
        synchronized(state) { state.accountByPhone(normalizePhone(phone))?.docs?.get(docType)?.bytes }

    /** The tax service asks [phone]'s registration to be clarified for [reason]: the stage FnsRegistrationClarification. */
    fun askFnsClarification(phone: String, reason: String, buttonType: String? = null) = withAccount(phone) {
        it.onboardStatus = "FnsRegistrationClarification"
        it.fnsClarification = mapOf(
            "reason" to reason, "retryDelayedUntilUtc" to null, "retryDelayedUntilComment" to null, "buttonType" to buttonType,
        )
    }

    /** The partner code [phone]'s user applied in the registration, or null while none is. */
    fun partnerCode(phone: String): String? = synchronized(state) { state.accountByPhone(normalizePhone(phone))?.partnerId }

    /** The OKTMO code of the region [phone]'s user chose in the registration, or null while none is. */
    fun regionOktmo(phone: String): String? = synchronized(state) { state.accountByPhone(normalizePhone(phone))?.regionOktmo }

    /** The citizenship code [phone]'s user saved in the onboarding, or null while none is. */
    fun citizenship(phone: String): String? = synchronized(state) { state.accountByPhone(normalizePhone(phone))?.citizenship }

    /** The address [phone]'s user saved in the onboarding (its fields as sent: fiasId, fullAddress, ...), or null while none is. */
    fun address(phone: String): Map<String, Any?>? = synchronized(state) { state.accountByPhone(normalizePhone(phone))?.address }

    /** The BIC and the account number [phone]'s user saved as their bank data, or null while none are. */
    fun bankAccount(phone: String): Pair<String, String>? = synchronized(state) {
        state.accountByPhone(normalizePhone(phone))?.let { a -> a.bankBic?.let { bic -> a.bankAccountNumber?.let { bic to it } } }
    }

    /** The e-mail [phone]'s user saved (not confirmed until the link in the mail is followed), or null while none is. */
    fun email(phone: String): String? = synchronized(state) {
        state.accountByPhone(normalizePhone(phone))?.email?.takeIf { it.isNotEmpty() }
    }

    /** [phone]'s user (made if there is none yet) has [email] saved and confirmed. */
    fun confirmedEmail(phone: String, email: String) = synchronized(state) {
        state.account(normalizePhone(phone)).let {
            it.email = email
            it.emailVerified = true
        }
    }

    /**
     * [phone]'s user has given the onboarding all it asks, as its steps save it: Russian citizenship,
     * [partnerId]'s code, a region, the three documents' photos, an address and a bank account.
     */
    fun filledOnboarding(phone: String, partnerId: String = "p-7") = withAccount(phone) {
        it.citizenship = "RU"
        it.partnerId = partnerId
        it.regionOktmo = "45000000"
        for (type in listOf("PassportMainPage", "PassportRegistrationPage", "Selfie")) {
            it.docs[type] = UploadedDoc(type, emptyMap(), "$type.jpg", ByteArray(0))
        }
        it.address = mapOf("fiasId" to "0c5b2444-70a0-4932-980c-b4dc0d3f02b5", "fullAddress" to "г Москва, ул Тверская, д 1")
        it.bankBic = "044525225"
        it.bankAccountNumber = "40817810099910004312"
    }

    /**
     * Sets the app version the service requires: an app that sends an older one (the "build: x.y.z"
     * of its User-Agent) gets "MobileAppVersionCheck: RequiredApplicationUpgrade" on every answer.
     */
    fun requireAppVersion(version: String) {
        requiredAppVersion = version
    }

    @Volatile
    private var requiredAppVersion: String? = null

    private fun checkAppVersion(request: RecordedRequest, response: MockResponse): MockResponse {
        val required = requiredAppVersion ?: return response
        val sent = request.getHeader("User-Agent")?.let { Regex("build: ([0-9.]+)").find(it) }?.groupValues?.get(1)
            ?: return response
        val sentParts = sent.split('.').map { it.toInt() }
        val requiredParts = required.split('.').map { it.toInt() }
        val older = (0 until maxOf(sentParts.size, requiredParts.size))
            .map { sentParts.getOrElse(it) { 0 } - requiredParts.getOrElse(it) { 0 } }
            .firstOrNull { it != 0 }?.let { it < 0 } ?: false
        return if (older) response.setHeader("MobileAppVersionCheck", "RequiredApplicationUpgrade") else response
    }

    private fun withAccount(phone: String, change: (Account) -> Unit) = synchronized(state) {
        change(state.accountByPhone(normalizePhone(phone)) ?: throw IllegalArgumentException("No account for $phone"))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val call = try {
            Call(request, this)
        } catch (e: Exception) {
            return error(400, "Validation", "Malformed request: ${e.message}")
        }
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return device.upgrade(call)
        val candidates = routes.filter { it.matches(call.segments) != null }
        if (candidates.isEmpty()) return error(404, "NotFound", "No such endpoint: ${call.method} ${call.path}")
        val route = candidates.firstOrNull { it.method == call.method }
            ?: return error(405, "MethodNotAllowed", "${call.method} is not served on ${call.path}")
        call.params = route.matches(call.segments)!!
        return try {
            if (route.auth) call.account = sso.authenticate(call)
            synchronized(state) { route.handler(call) }
        } catch (halt: Halt) {
            halt.response
        } catch (e: Exception) {
            error(400, "Validation", e.message ?: e.toString())
        }
    }

    /** A route: method, path template with {name} segments (literal segments match ignoring case). */
    internal class Route(
        val method: String,
        template: String,
        val auth: Boolean,
        val handler: (Call) -> MockResponse,
    ) {
        private val parts = template.trim('/').split('/')

        fun matches(segments: List<String>): Map<String, String>? {
            if (segments.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val part = parts[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = segments[i]
                } else if (!part.equals(segments[i], ignoreCase = true)) {
                    return null
                }
            }
            return params
        }
    }

    /** One request as the handlers see it. */
    internal class Call(val request: RecordedRequest, server: BackendServer) {
        val method: String = request.method ?: "GET"
        val url = request.requestUrl ?: throw IllegalArgumentException("no request URL")
        val path: String = url.encodedPath
        val segments: List<String> = url.pathSegments.filter { it.isNotEmpty() }
            .let { if (it.size >= 3 && it[0] == "public" && it[1] == "api" && it[2] == "v1") it.drop(3) else it }
        val bodyBytes: ByteArray = request.body.readByteArray()
        var params: Map<String, String> = emptyMap()
        var account: Account? = null
        private val serverRef = server

        val user: Account get() = account ?: throw Halt(serverRef.error(401, "Unauthorized", "No access token"))

        fun param(name: String): String = params[name]!!

        fun query(name: String): String? = url.queryParameter(name)

        fun header(name: String): String? = request.getHeader(name)

        val contentType: String get() = header("Content-Type") ?: ""

        /** The body as a JSON object (an empty body gives an empty map). */
        @Suppress("UNCHECKED_CAST")
        fun json(): Map<String, Any?> {
            if (bodyBytes.isEmpty()) return emptyMap()
            return JSON.fromJson(String(bodyBytes, Charsets.UTF_8)) as? Map<String, Any?>
                ?: throw IllegalArgumentException("The body is not a JSON object")
        }

        /** The parts of a multipart body, or null when the body is not multipart. */
        fun parts(): List<Part>? {
            val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return null
            val parts = ArrayList<Part>()
            MultipartReader(Buffer().write(bodyBytes), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    parts += Part(
                        Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                        Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                        part.headers["Content-Type"],
                        part.body.readByteArray(),
                    )
                }
            }
            return parts
        }

        /** A form-encoded body as a map. */
        fun form(): Map<String, String> {
            val text = String(bodyBytes, Charsets.UTF_8)
            if (text.isBlank()) return emptyMap()
            return text.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val eq = pair.indexOf('=')
                val key = if (eq < 0) pair else pair.substring(0, eq)
                val value = if (eq < 0) "" else pair.substring(eq + 1)
                java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
            }
        }
    }

    /** One part of a multipart body: a field, or a file when [fileName] is set. */
    internal class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

    /** Thrown by a handler to answer at once with [response]. */
    internal class Halt(val response: MockResponse) : RuntimeException()

    internal fun ok(body: Any?): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(JSON.toJson(body))

    /** A `{"value": ...}` envelope, as the app's *ResponseDto classes read it. */
    internal fun value(body: Any?): MockResponse = ok(mapOf("value" to body))

    internal fun empty(code: Int = 200): MockResponse = MockResponse().setResponseCode(code)

    /**
     * An API error as BlancApiThrowableMapper reads it: `{"error": {"type", "message", "title",
     * "traceId", "data"}}`; the type picks the app's exception (ApiErrorMapper's names).
     */
    internal fun error(code: Int, type: String, message: String, data: Map<String, Any?>? = null): MockResponse {
        val error = linkedMapOf<String, Any?>(
            "type" to type,
            "message" to message,
            "title" to type,
            "traceId" to UUID.randomUUID().toString(),
        )
        if (data != null) error["data"] = data
        return ok(mapOf("error" to error)).setStatus("HTTP/1.1 $code ${reason(code)}")
    }

    /** The reason phrase a real server sends (OkHttp's websocket error text quotes it). */
    private fun reason(code: Int): String = when (code) {
        400 -> "Bad Request"
        401 -> "Unauthorized"
        403 -> "Forbidden"
        404 -> "Not Found"
        405 -> "Method Not Allowed"
        422 -> "Unprocessable Entity"
        else -> if (code >= 500) "Internal Server Error" else "Error"
    }

    internal fun halt(code: Int, type: String, message: String, data: Map<String, Any?>? = null): Nothing =
        throw Halt(error(code, type, message, data))

    companion object {
        const val BASE_URL_PROPERTY = "sol.api.baseUrl"

        internal val JSON = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
        internal val random = SecureRandom()

        /** Digits only, with a leading 8 read as Russia's 7: "+7 (912) 345-67-89" gives "79123456789". */
        fun normalizePhone(phone: String): String {
            val digits = phone.filter { it.isDigit() }
            // A mobile number without its country code (the phone field's +7 stands outside it): 9XX...
            return when {
                digits.length == 11 && digits.startsWith("8") -> "7" + digits.substring(1)
                digits.length == 10 && digits.startsWith("9") -> "7$digits"
                else -> digits
            }
        }

        internal fun isoDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        /** Reads an ISO date or date-time ("2024-05-01", "2024-05-01T10:00:00", with or without zone). */
        internal fun parseDate(text: String): Date? {
            val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd",
            )
            val t = text.trim().replace(Regex("Z$"), "+00:00")
            for (p in patterns) {
                val f = SimpleDateFormat(p, Locale.US).apply { isLenient = false; timeZone = TimeZone.getTimeZone("UTC") }
                val pos = java.text.ParsePosition(0)
                val d = f.parse(t, pos)
                if (d != null && pos.index == t.length) return d
            }
            return null
        }

        internal fun token(bytes: Int = 24): String {
            val b = ByteArray(bytes)
            random.nextBytes(b)
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b)
        }
    }
}
