// Stand-in for the app's backend: the SSO service (SsoApi). Sign-in by phone and SMS code, the
// exchange-token grants, access tokens as signed JWTs, refresh tokens that rotate, password,
// codeword, e-mail and the profile.
package server

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse
import server.BackendServer.Route

internal class SsoBackend(private val server: BackendServer) {

    private class PendingLogin(
        val phone: String,
        val clientId: String,
        val code: String,
        val expiresAt: Long,
    ) {
        var failures = 0
    }

    private class Exchange(val accountId: String, val grant: String, val amr: List<String>, val expiresAt: Long)

    private class Session(val accountId: String, val amr: List<String>, val expiresAt: Long, val refreshToken: String)

    private class Refresh(val accountId: String, val amr: List<String>, val clientId: String, val logoutToken: String)

    private val secret = ByteArray(32).also { BackendServer.random.nextBytes(it) }
    private val pending = HashMap<String, PendingLogin>()
    private val throttledUntil = HashMap<String, Long>()
    private val loginTokens = HashMap<String, String>()
    private val exchanges = HashMap<String, Exchange>()
    private val sessions = HashMap<String, Session>()
    private val refreshes = HashMap<String, Refresh>()

    fun routes(): List<Route> = listOf(
        Route("POST", "/api/sso/v2/mobile/token", false, ::loginToken),
        Route("POST", "/api/sso/v2/mobile/login", false, ::login),
        Route("POST", "/api/sso/v2/mobile/verifyCode", false, ::verifyCode),
        Route("POST", "/api/sso/connect/token", false, ::connectToken),
        Route("GET", "/api/sso/connect/userinfo", true, ::userInfo),
        Route("POST", "/api/sso/v2/mobile/2fa", true, ::verify2fa),
        Route("POST", "/api/sso/v2/mobile/logout", false, ::logout),
        Route("POST", "/api/sso/profile/setCodeword", true, ::setCodeword),
        Route("POST", "/api/sso/profile/setEmail", true, ::setEmail),
        Route("POST", "/api/sso/profile/checkPassword", true, ::checkPassword),
        Route("POST", "/api/sso/v2/password/set", true, ::setPassword),
        Route("POST", "/api/sso/v2/password/change", true, ::changePassword),
        Route("POST", "/api/sso/v2/password/reset/byCodeword", true, ::resetByCodeword),
        Route("POST", "/api/sso/v2/codeword/check", true, ::checkCodeword),
    )

    /** The account whose bearer access token the request carries; anything else answers 401. */
    fun authenticate(call: BackendServer.Call): Account = synchronized(server.state) {
        val header = call.header("Authorization") ?: ""
        val token = header.removePrefix("Bearer ").trim()
        val session = sessions[token]
        if (header.isEmpty() || session == null || !verifySignature(token)) {
            server.halt(401, "Unauthorized", "Access token missing or unknown")
        }
        if (session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token)
            server.halt(401, "Unauthorized", "Access token expired")
        }
        server.state.accountById(session.accountId) ?: server.halt(401, "Unauthorized", "Account gone")
    }

    /** Makes every access token issued so far expire, as time would; refresh tokens stay good. */
    fun expireAccessTokens() = synchronized(server.state) { sessions.clear() }

    private fun loginToken(call: BackendServer.Call): MockResponse {
        val phone = phoneOf(call.json()["phoneNumber"])
        val token = BackendServer.token()
        loginTokens[phone] = token
        return server.value(mapOf("token" to token))
    }

    private fun login(call: BackendServer.Call): MockResponse {
        val body = call.json()
        val phone = phoneOf(body["phoneNumber"])
        val clientId = body["clientId"]?.toString().orEmpty()
        if (clientId.isBlank()) server.halt(400, "Validation", "clientId is required")
        throttledUntil[phone]?.let { until ->
            val left = until - System.currentTimeMillis()
            if (left > 0) {
                server.halt(400, "CodeVerifyThrottled", "Too many wrong codes; try later", mapOf("codeThrottlingTimeoutMs" to left))
            }
        }
        pending.values.removeAll { it.phone == phone }
        val code = String.format("%04d", BackendServer.random.nextInt(10000))
        val confirmToken = BackendServer.token()
        pending[confirmToken] = PendingLogin(phone, clientId, code, System.currentTimeMillis() + CODE_TTL_MS)
        server.state.sendSms(phone, code, "Код для входа: $code")
        return server.value(mapOf("confirmToken" to confirmToken, "codeTtlMs" to CODE_TTL_MS))
    }

    private fun verifyCode(call: BackendServer.Call): MockResponse {
        val body = call.json()
        val confirmToken = body["confirmToken"]?.toString().orEmpty()
        val login = pending[confirmToken] ?: server.halt(400, "CodeExpired", "The code has expired; request a new one")
        val now = System.currentTimeMillis()
        if (login.expiresAt < now) {
            pending.remove(confirmToken)
            server.halt(400, "CodeExpired", "The code has expired; request a new one")
        }
        if (body["clientId"]?.toString() != login.clientId) {
            server.halt(400, "Validation", "The code was requested from another device")
        }
        if (body["code"]?.toString()?.trim() != login.code) {
            login.failures++
            if (login.failures >= MAX_CODE_FAILURES) {
                pending.remove(confirmToken)
                throttledUntil[login.phone] = now + THROTTLE_MS
                server.halt(400, "CodeVerifyThrottled", "Too many wrong codes; try later", mapOf("codeThrottlingTimeoutMs" to THROTTLE_MS))
            }
            server.halt(400, "InvalidCode", "Wrong code")
        }
        pending.remove(confirmToken)
        val account = server.state.account(login.phone)
        return exchange(account, MOBILE_GRANT, listOf("sms"))
    }

    private fun connectToken(call: BackendServer.Call): MockResponse {
        val form = call.form()
        val clientId = form["client_id"].orEmpty()
        when (val grant = form["grant_type"].orEmpty()) {
            "refresh_token" -> {
                val old = refreshes.remove(form["refresh_token"].orEmpty()) ?: return invalidGrant()
                sessions.values.removeAll { it.refreshToken == form["refresh_token"] }
                val account = server.state.accountById(old.accountId) ?: return invalidGrant()
                return issueTokens(account, old.amr, old.clientId, old.logoutToken)
            }
            in EXCHANGE_GRANTS -> {
                val exchange = exchanges.remove(form["exchange_token"].orEmpty()) ?: return invalidGrant()
                if (exchange.grant != grant || exchange.expiresAt < System.currentTimeMillis()) return invalidGrant()
                val account = server.state.accountById(exchange.accountId) ?: return invalidGrant()
                return issueTokens(account, exchange.amr, clientId, BackendServer.token())
            }
            else -> return server.ok(mapOf("error" to "unsupported_grant_type")).setResponseCode(400)
        }
    }

    private fun userInfo(call: BackendServer.Call): MockResponse = server.ok(profile(call.user))

    private fun verify2fa(call: BackendServer.Call): MockResponse {
        val account = call.user
        checkPasswordOrHalt(account, call.json()["Password"]?.toString())
        return exchange(account, MFA_GRANT, listOf("sms", "pwd", "mfa"))
    }

    private fun logout(call: BackendServer.Call): MockResponse {
        val body = call.json()
        val refresh = body["refreshToken"]?.toString()
        val logout = body["logoutToken"]?.toString()
        val revoked = refreshes.entries.filter { it.key == refresh || (logout != null && it.value.logoutToken == logout) }
        for (entry in revoked) {
            refreshes.remove(entry.key)
            sessions.values.removeAll { it.refreshToken == entry.key }
            server.state.accountById(entry.value.accountId)?.pushTokens?.remove(body["deviceToken"]?.toString())
        }
        return server.empty()
    }

    /** Codewords the SSO refuses as too easy to guess. */
    private val easyCodewords = setOf("qwerty", "password", "пароль", "кодовое", "codeword")

    private fun setCodeword(call: BackendServer.Call): MockResponse {
        val body = call.json()
        val codeword = body["codeword"]?.toString().orEmpty()
        if (codeword.isBlank()) server.halt(400, "Validation", "The codeword must not be empty")
        if (codeword.trim().lowercase() in easyCodewords) server.halt(400, "Validation", "The codeword is too easy to guess")
        call.user.codeword = codeword
        call.user.codewordHint = body["hint"]?.toString().orEmpty()
        call.user.failedCodewords = 0
        return server.empty()
    }

    private fun setEmail(call: BackendServer.Call): MockResponse {
        val email = call.json()["email"]?.toString()?.trim().orEmpty()
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) {
            server.halt(400, "Validation", "Not an e-mail address: $email")
        }
        if (server.state.accounts.values.any { it !== call.user && it.email.equals(email, ignoreCase = true) }) {
            server.halt(400, "EmailAlreadyUsedByAnotherUser", "This e-mail belongs to another user")
        }
        call.user.email = email
        call.user.emailVerified = false
        return server.empty()
    }

    private fun checkPassword(call: BackendServer.Call): MockResponse {
        val account = call.user
        val now = System.currentTimeMillis()
        val wait = account.passwordBlockedUntil - now
        if (wait > 0) return checkPasswordFailure(wait, "Too many attempts; wait")
        if (account.password != null && account.password == call.json()["password"]?.toString()) {
            account.failedPasswords = 0
            return server.ok(mapOf("value" to mapOf("timeoutMs" to 0L), "isSuccess" to true, "error" to null))
        }
        account.failedPasswords++
        val timeout = if (account.failedPasswords >= MAX_PASSWORD_FAILURES) PASSWORD_BLOCK_MS else 0L
        if (timeout > 0) account.passwordBlockedUntil = now + timeout
        return checkPasswordFailure(timeout, "Wrong password")
    }

    private fun checkPasswordFailure(timeout: Long, message: String): MockResponse = server.ok(
        mapOf(
            "value" to mapOf("timeoutMs" to timeout),
            "isSuccess" to false,
            "error" to mapOf("data" to mapOf("timeoutMs" to timeout), "message" to message),
        )
    )

    private fun setPassword(call: BackendServer.Call): MockResponse {
        val account = call.user
        val body = call.json()
        val password = body["Password"]?.toString().orEmpty()
        validateNewPassword(password)
        val current = body["currentPassword"]?.toString()
        if (account.password != null && body["resetPasswordToken"] == null) checkPasswordOrHalt(account, current)
        account.password = password
        account.failedPasswords = 0
        return exchange(account, SET_PASSWORD_GRANT, listOf("sms", "pwd", "mfa"))
    }

    private fun changePassword(call: BackendServer.Call): MockResponse {
        val account = call.user
        val body = call.json()
        checkPasswordOrHalt(account, body["CurrentPassword"]?.toString())
        val password = body["NewPassword"]?.toString().orEmpty()
        validateNewPassword(password)
        account.password = password
        return exchange(account, CHANGE_PASSWORD_GRANT, listOf("sms", "pwd", "mfa"))
    }

    private fun resetByCodeword(call: BackendServer.Call): MockResponse {
        val account = call.user
        checkCodewordOrHalt(account, call.json()["codeword"]?.toString())
        account.password = null
        account.passwordBlockedUntil = 0
        account.failedPasswords = 0
        return exchange(account, RESET_PASSWORD_GRANT, listOf("sms", "kba"))
    }

    private fun checkCodeword(call: BackendServer.Call): MockResponse {
        checkCodewordOrHalt(call.user, call.json()["codeword"]?.toString())
        return server.empty()
    }

    private fun checkPasswordOrHalt(account: Account, password: String?) {
        val now = System.currentTimeMillis()
        if (account.passwordBlockedUntil > now) {
            server.halt(400, "Validation", "Too many attempts", mapOf("timeoutMs" to account.passwordBlockedUntil - now))
        }
        if (account.password == null || account.password != password) {
            account.failedPasswords++
            if (account.failedPasswords >= MAX_PASSWORD_FAILURES) {
                account.passwordBlockedUntil = now + PASSWORD_BLOCK_MS
                server.halt(400, "Validation", "Too many attempts", mapOf("timeoutMs" to PASSWORD_BLOCK_MS))
            }
            server.halt(400, "InvalidPassword", "Wrong password")
        }
        account.failedPasswords = 0
    }

    /** Exposed to the other services that ask for the codeword (the bank account change). */
    fun checkCodewordOrHalt(account: Account, codeword: String?) {
        if (account.codeword == null) server.halt(400, "Validation", "No codeword is set")
        if (account.failedCodewords >= MAX_CODEWORD_FAILURES) server.halt(400, "AccountIsBlocked", "Too many wrong codewords")
        if (!account.codeword.equals(codeword?.trim(), ignoreCase = true)) {
            account.failedCodewords++
            val left = MAX_CODEWORD_FAILURES - account.failedCodewords
            if (left <= 0) server.halt(400, "AccountIsBlocked", "Too many wrong codewords")
            server.halt(400, "WrongCodeword", "Wrong codeword", mapOf("attemptsRemaining" to left))
        }
        account.failedCodewords = 0
    }

    private fun validateNewPassword(password: String) {
        if (password.length < 6) server.halt(400, "Validation", "The password must have at least 6 characters")
    }

    private fun phoneOf(value: Any?): String {
        val phone = BackendServer.normalizePhone(value?.toString().orEmpty())
        if (phone.length != 11 || !phone.startsWith("79")) {
            server.halt(400, "NeedMobilePhoneNumber", "A Russian mobile number is required")
        }
        val account = server.state.accountByPhone(phone)
        if (account != null && account.failedCodewords >= MAX_CODEWORD_FAILURES) {
            server.halt(400, "BlockedUser", "The account is blocked")
        }
        return phone
    }

    private fun exchange(account: Account, grant: String, amr: List<String>): MockResponse {
        val token = BackendServer.token()
        exchanges[token] = Exchange(account.id, grant, amr, System.currentTimeMillis() + EXCHANGE_TTL_MS)
        return server.value(mapOf("exchangeToken" to token))
    }

    private fun issueTokens(account: Account, amr: List<String>, clientId: String, logoutToken: String): MockResponse {
        val now = System.currentTimeMillis()
        val refresh = BackendServer.token(32)
        val access = jwt(account, amr, now)
        refreshes[refresh] = Refresh(account.id, amr, clientId, logoutToken)
        sessions[access] = Session(account.id, amr, now + ACCESS_TTL_MS, refresh)
        return server.ok(
            mapOf(
                "access_token" to access,
                "refresh_token" to refresh,
                "logout_token" to logoutToken,
                "token_type" to "Bearer",
                "expires_in" to ACCESS_TTL_MS / 1000,
            )
        )
    }

    private fun invalidGrant(): MockResponse = server.ok(mapOf("error" to "invalid_grant")).setResponseCode(400)

    /** An HS256 JWT whose payload JwtDto reads: Id, sub and amr (the methods used to sign in). */
    private fun jwt(account: Account, amr: List<String>, now: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString(
            BackendServer.JSON.toJson(
                mapOf(
                    "Id" to account.id,
                    "sub" to account.id,
                    "phone_number" to account.phone,
                    "amr" to amr,
                    "iat" to now / 1000,
                    "exp" to (now + ACCESS_TTL_MS) / 1000,
                    "jti" to BackendServer.token(8),
                )
            ).toByteArray()
        )
        return "$header.$payload.${sign("$header.$payload")}"
    }

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray()))
    }

    private fun verifySignature(token: String): Boolean {
        val dot = token.lastIndexOf('.')
        return dot > 0 && sign(token.substring(0, dot)) == token.substring(dot + 1)
    }

    fun profile(account: Account): Map<String, Any?> = mapOf(
        "id" to account.id,
        "phone_number" to account.phone,
        "phone_number_verified" to true,
        "email" to account.email,
        "email_verified" to account.emailVerified,
        "password_set" to (account.password != null),
        "codeword_set" to (account.codeword != null),
        "given_name" to account.givenName,
        "family_name" to account.familyName,
        "middle_name" to account.middleName,
        "codeword_hint" to account.codewordHint,
    )

    companion object {
        const val CODE_TTL_MS = 120_000L
        const val THROTTLE_MS = 60_000L
        const val MAX_CODE_FAILURES = 5
        const val MAX_PASSWORD_FAILURES = 5
        const val PASSWORD_BLOCK_MS = 300_000L
        const val MAX_CODEWORD_FAILURES = 5
        const val EXCHANGE_TTL_MS = 300_000L
        const val ACCESS_TTL_MS = 900_000L
        const val MOBILE_GRANT = "mobile:v2"
        const val MFA_GRANT = "mobile:2fa:v2"
        const val CHANGE_PASSWORD_GRANT = "change_password:v2"
        const val RESET_PASSWORD_GRANT = "reset_password:v2"
        const val SET_PASSWORD_GRANT = "set_password:v2"
        val EXCHANGE_GRANTS = setOf(MOBILE_GRANT, MFA_GRANT, CHANGE_PASSWORD_GRANT, RESET_PASSWORD_GRANT, SET_PASSWORD_GRANT)
    }
}
