// Stand-in for the app's backend: the self-employed service (SelfEmployedApi: onboarding, profile,
// permissions, bank account, promo codes), the document upload service (DocsApi) and the address,
// bank and company look-ups (DadataApi), over small in-memory directories.
package server

import okhttp3.mockwebserver.MockResponse
import server.BackendServer.Call
import server.BackendServer.Route

internal class SelfEmployedBackend(private val server: BackendServer) {

    private class Bank(val name: String, val bic: String, val inn: String, val kpp: String, val corr: String, val city: String, val address: String)

    private val banks = listOf(
        Bank("ПАО Сбербанк", "044525225", "7707083893", "773601001", "30101810400000000225", "Москва", "г. Москва, ул. Вавилова, д. 19"),
        Bank("АО «ТБанк»", "044525974", "7710140679", "771301001", "30101810145250000974", "Москва", "г. Москва, ул. Хуторская 2-я, д. 38А, стр. 26"),
        Bank("Банк ВТБ (ПАО)", "044525187", "7702070139", "784201001", "30101810700000000187", "Москва", "г. Москва, ул. Воронцовская, д. 43, стр. 1"),
        Bank("АО «Альфа-Банк»", "044525593", "7728168971", "770801001", "30101810200000000593", "Москва", "г. Москва, ул. Каланчевская, д. 27"),
    )

    private val regions = listOf(
        "Москва" to "45000000", "Санкт-Петербург" to "40000000", "Московская область" to "46000000",
        "Республика Татарстан" to "92000000", "Свердловская область" to "65000000", "Новосибирская область" to "50000000",
    )

    private val countries = listOf(
        Triple("RU", "Россия", true), Triple("BY", "Беларусь", true), Triple("KZ", "Казахстан", true),
        Triple("AM", "Армения", true), Triple("KG", "Киргизия", true), Triple("UZ", "Узбекистан", false),
    )

    private val addresses = listOf(
        mapOf("fiasId" to "0c5b2444-70a0-4932-980c-b4dc0d3f02b5", "fiasLevel" to "1", "region" to "Москва", "city" to "Москва",
            "street" to null, "house" to null, "fullAddress" to "г Москва"),
        mapOf("fiasId" to "b502ae45-897e-4b6f-9776-6ff49740b537", "fiasLevel" to "8", "region" to "Москва", "city" to "Москва",
            "street" to "Тверская", "house" to "7", "streetFiasId" to "a2c1c0fb-e4a6-4a67-9d3a-b6a8b1f0d0d2",
            "fullAddress" to "г Москва, ул Тверская, д 7"),
        mapOf("fiasId" to "c2deb16a-0330-4f05-821f-1d09c93331e6", "fiasLevel" to "1", "region" to "Санкт-Петербург",
            "city" to "Санкт-Петербург", "street" to null, "house" to null, "fullAddress" to "г Санкт-Петербург"),
        mapOf("fiasId" to "7d3c6e1f-6a7b-4f8e-9b3a-2c1d0e9f8a7b", "fiasLevel" to "8", "region" to "Санкт-Петербург",
            "city" to "Санкт-Петербург", "street" to "Невский", "house" to "28", "streetFiasId" to "f3f1d0c6-8b4e-4a5d-9c2b-1e0f9a8b7c6d",
            "fullAddress" to "г Санкт-Петербург, Невский пр-кт, д 28"),
        mapOf("fiasId" to "93b3df57-4c89-44df-ac42-96f05e9cd3b9", "fiasLevel" to "4", "region" to "Республика Татарстан",
            "city" to "Казань", "street" to null, "house" to null, "fullAddress" to "Респ Татарстан, г Казань"),
    )

    private val companies = listOf(
        mapOf("companyName" to "ООО \"ВЕКТОР\"", "ogrn" to "1027700132195", "inn" to "7707083893", "kpp" to "773601001",
            "city" to "Москва", "registrationDate" to "2002-08-16T00:00:00", "leaderFIO" to "Иванов Иван Иванович", "kladrId" to "7700000000000"),
        mapOf("companyName" to "АО \"СЕВЕР\"", "ogrn" to "1037739010891", "inn" to "7728168971", "kpp" to "770801001",
            "city" to "Москва", "registrationDate" to "2002-12-26T00:00:00", "leaderFIO" to "Петров Пётр Петрович", "kladrId" to "7700000000000"),
    )

    private val promoCodes = mapOf("PARTNER2024" to "Партнёр Плюс", "WELCOME" to "Клуб самозанятых", "240517" to "Партнёр Плюс")

    private val unregisterReasons = listOf(
        "RefuseSelfEmployed" to "Отказываюсь от применения режима",
        "MoveToAnotherRegime" to "Перехожу на другой налоговый режим",
        "Other" to "Другое",
    )

    fun routes(): List<Route> {
        val se = "/api/selfemployed-service"
        val docs = "/api/taskprocessing-service/v1/mobile/tasks/selfemployed/infoprocessing/docs"
        return listOf(
            Route("GET", "$se/features/front", false) { server.value(toggles("selfEmployedIndependentOnboard", "selfEmployedIndependentOnboardForNonResident", "selfEmployedProductShowcase")) },
            Route("GET", "$se/v1/data-dictionaries/regions", false) { server.value(mapOf("items" to regions.map { mapOf("name" to it.first, "oktmo" to it.second) })) },
            Route("GET", "$se/v1/data-dictionaries/citizenship", false) {
                server.value(mapOf("countries" to countries.map { mapOf("code" to it.first, "name" to it.second, "isEnabled" to it.third) }))
            },
            Route("GET", "$se/v1/data-dictionaries/unregister-reasons", false) {
                server.value(mapOf("reasons" to unregisterReasons.map { mapOf("code" to it.first, "description" to it.second) }))
            },
            Route("POST", "$se/v1/onboard/start", true, ::proceed),
            Route("GET", "$se/v1/self-employed/profile", true) { server.value(profile(it.user)) },
            Route("POST", "$se/v1/onboard/proceed-info", true, ::proceed),
            Route("GET", "$se/v1/self-employed/tax-info", true) { server.value(server.fns.taxInfo(it.user)) },
            Route("POST", "$se/v1/onboard/citizenship", true, ::saveCitizenship),
            Route("POST", "$se/v1/onboard/citizenship/details", true) {
                val body = it.json()
                it.user.hasResidencePermit = body["hasResidencePermit"] == true
                it.user.usesPassportInsteadOfId = body["usePassportInsteadOfId"] == true
                server.empty()
            },
            Route("POST", "$se/v1/onboard/fns/registration-clarification/retry", true, ::proceed),
            Route("GET", "$se/v1/products", true) { server.value(mapOf("items" to products(false))) },
            Route("GET", "$se/v1/showcase-referrals", true) { server.value(mapOf("items" to products(true))) },
            Route("GET", "$se/v1/self-employed/permissions", true) { server.value(permissions(it.user)) },
            Route("POST", "$se/v1/self-employed/permissions/registration/retry", true) {
                requireRegistered(it.user)
                it.user.permissionsRegistered = true
                server.empty()
            },
            Route("GET", "$se/v1/self-employed/permissions/approval/check", true, ::checkApproval),
            Route("GET", "$se/v1/onboard/fns/permissions-approval/check", true, ::checkApproval),
            Route("POST", "$se/v1/self-employed/permissions/update", true) {
                requireRegistered(it.user)
                it.user.permissionsBound = true
                it.user.permissionsRegistered = true
                if (it.user.shouldReviewPermissions) {
                    it.user.shouldReviewPermissions = false
                    server.device.sendEvent(it.user.id, "SelfEmployedProfileUpdated", mapOf("ShouldReviewPermissions" to false))
                }
                server.empty()
            },
            Route("POST", "$se/v1/self-employed/unregister", true, ::unregister),
            Route("POST", "$se/v1/partner-onboard/codes/check", true) {
                val code = it.json()["Code"]?.toString()?.trim()?.uppercase().orEmpty()
                val partner = promoCodes[code] ?: server.halt(400, "PartnerCodeNotFound", "No such partner code")
                server.value(mapOf("partnerName" to partner))
            },
            Route("POST", "$se/v1/partner-onboard/codes/consume", true) { consumeCode(it.user, it.json()["Code"]?.toString()) },
            Route("POST", "$se/v1/partner-onboard/codes/{promoCodeId}/consume", true) { consumeCode(it.user, it.param("promoCodeId")) },
            Route("GET", "$se/v1/self-employed/bank-account/validate", true) {
                validateAccount(it.query("bic").orEmpty(), it.query("accountNumber").orEmpty())
                server.empty()
            },
            Route("GET", "$se/v1/self-employed/bank-account", true, ::getBankAccount),
            Route("PUT", "$se/v1/self-employed/bank-account", true) {
                val body = it.json()
                try {
                    server.sso.checkCodewordOrHalt(it.user, body["Codeword"]?.toString())
                } catch (halt: BackendServer.Halt) {
                    // This service names a wrong codeword InvalidCodeword, with the pause before the next try.
                    val wrong = halt.response.getBody()?.clone()?.readUtf8()?.contains("\"WrongCodeword\"") == true
                    if (wrong) server.halt(400, "InvalidCodeword", "Wrong codeword", mapOf("throttlingTimeoutMs" to 0))
                    throw halt
                }
                setAccount(it.user, body["Bic"]?.toString().orEmpty(), body["AccountNumber"]?.toString().orEmpty())
            },
            Route("POST", "$se/v1/onboard/bank-account", true) {
                val body = it.json()
                val saved = setAccount(it.user, body["Bic"]?.toString().orEmpty(), body["AccountNumber"]?.toString().orEmpty())
                // The bank data are the onboarding's last step: a registration not yet under way asks for the documents' photos.
                if (it.user.onboardStatus == "None") it.user.onboardStatus = "InfoClarification"
                saved
            },
            Route("POST", "$se/v1/onboard/address", true, ::setAddress),
            Route("POST", "$se/v1/onboard/independent", true) {
                val oktmo = it.json()["RegionOktmo"]?.toString().orEmpty()
                if (regions.none { r -> r.second == oktmo }) server.halt(400, "ValidationError", "Unknown region $oktmo")
                it.user.regionOktmo = oktmo
                it.user.registeredIndependently = true
                server.empty()
            },
            Route("GET", docs, true, ::listDocs),
            Route("POST", "$docs/{docType}", true, ::uploadDoc),
            Route("DELETE", "/api/taskprocessing-service/v1/mobile/tasks/selfEmployed/infoProcessing/docs/all", true) {
                it.user.docs.clear()
                server.empty()
            },
            Route("DELETE", "$docs/{docType}", true) {
                it.user.docs.remove(it.param("docType")) ?: server.halt(404, "DocNotFound", "No such document")
                server.empty()
            },
            Route("POST", "/api/dadata-service/suggestion/address", true, ::findAddresses),
            Route("POST", "/api/dadata-service/company/find", true) {
                val query = it.json()["Query"]?.toString().orEmpty()
                server.value(companies.filter { c -> matches(query, c["companyName"], c["inn"], c["ogrn"]) })
            },
            Route("POST", "/api/dadata-service/bank/find", true) {
                val body = it.json()
                val limit = (body["Limit"] as? Number)?.toInt() ?: 10
                val query = body["Query"]?.toString().orEmpty()
                server.value(banks.filter { b -> matches(query, b.name, b.bic, b.inn) }.take(limit).map(::bankJson))
            },
        )
    }

    private fun toggles(vararg names: String): Map<String, Any?> = names.associateWith { mapOf("enabled" to true) }

    fun profile(a: Account): Map<String, Any?> = mapOf(
        "citizenship" to (a.citizenship ?: ""),
        "status" to a.status,
        "refusedInfo" to a.refusedInfo,
        "fnsRegistrationClarificationInfo" to a.fnsClarification,
        "onboardStatus" to a.onboardStatus,
        "isPartnerCodeProvided" to (a.partnerId != null),
        "partnerId" to a.partnerId,
        "isRegisteredIndependently" to a.registeredIndependently,
        "isRegionProvided" to (a.regionOktmo != null),
        "isAddressProvided" to (a.address != null),
        "bankAccountNumber" to a.bankAccountNumber,
        "bankBic" to a.bankBic,
        "hasResidencePermit" to a.hasResidencePermit,
        "usesPassportInsteadOfId" to a.usesPassportInsteadOfId,
        "shouldReviewPermissions" to a.shouldReviewPermissions,
        "hasDashboardAccess" to (a.status == "Registered"),
    )

    private fun saveCitizenship(call: Call): MockResponse {
        val code = call.json()["citizenship"]?.toString()?.uppercase().orEmpty()
        val country = countries.firstOrNull { it.first == code } ?: server.halt(400, "ValidationError", "Unknown citizenship $code")
        if (!country.third) server.halt(400, "ValidationError", "Citizens of ${country.second} cannot register here")
        call.user.citizenship = code
        return server.empty()
    }

    /** Sends the collected data on to the tax service, which registers the person at once. */
    private fun proceed(call: Call): MockResponse {
        val a = call.user
        if (a.citizenship == null) server.halt(400, "ValidationError", "Citizenship is not set")
        val missing = requiredDocs(a).filter { it.second && !a.docs.containsKey(it.first) }
        if (missing.isNotEmpty() && !a.registeredIndependently) {
            server.halt(400, "ValidationError", "Documents missing: ${missing.joinToString { it.first }}")
        }
        a.onboardStatus = "Completed"
        a.status = "Registered"
        a.permissionsRegistered = true
        a.permissionsBound = true
        return server.empty()
    }

    private fun requireRegistered(a: Account) {
        if (a.status != "Registered") server.halt(400, "TaxpayerUnregistered", "Not registered as self-employed")
    }

    private fun permissions(a: Account): Map<String, Any?> {
        val missing = if (a.permissionsBound) emptyList() else listOf("INCOME_REGISTRATION", "TAX_PAYMENT")
        return mapOf(
            "state" to if (a.permissionsBound) "Approved" else if (a.permissionsRegistered) "Pending" else "NotRequested",
            "isRegistered" to a.permissionsRegistered,
            "isBound" to a.permissionsBound,
            "hasAllPermissions" to missing.isEmpty(),
            "missingPermissions" to missing,
        )
    }

    private fun checkApproval(call: Call): MockResponse {
        if (!call.user.permissionsBound) server.halt(400, "PermissionNotGranted", "The tax service has not granted the permissions")
        return server.empty()
    }

    private fun unregister(call: Call): MockResponse {
        val a = call.user
        val reason = call.json()["reasonCode"]?.toString().orEmpty()
        if (unregisterReasons.none { it.first == reason }) server.halt(400, "ValidationError", "Unknown reason $reason")
        if (a.status != "Registered") server.halt(400, "TaxpayerAlreadyUnregistred", "Already unregistered")
        a.status = "Unregistered"
        a.unregisterReason = reason
        a.permissionsBound = false
        return server.empty()
    }

    private fun consumeCode(a: Account, code: String?): MockResponse {
        val key = code?.trim()?.uppercase().orEmpty()
        if (!promoCodes.containsKey(key)) server.halt(400, "PartnerCodeNotFound", "No such partner code")
        a.partnerId = key
        return server.empty()
    }

    private fun products(referrals: Boolean): List<Map<String, Any?>> = listOf(
        mapOf("code" to "Card", "name" to "Карта для самозанятых", "description" to "Бесплатное обслуживание", "isEnabled" to true,
            "detailsUrl" to "https://example.org/card"),
        mapOf("code" to if (referrals) "Insurance" else "Deposit", "name" to if (referrals) "Страхование" else "Накопительный счёт",
            "description" to "Для самозанятых", "isEnabled" to true, "detailsUrl" to "https://example.org/more"),
    )

    /**
     * Checks a BIC and account number as Russian banks do: a BIC of a known bank, 20 digits, the
     * control key (weights 7-1-3 over the BIC's last three digits and the account), and an
     * account of a person (balance account 40817 or 40820).
     */
    private fun validateAccount(bic: String, account: String): Bank {
        val bank = banks.firstOrNull { it.bic == bic }
        if (bic.length != 9 || !bic.all { it.isDigit() } || bank == null) server.halt(400, "InvalidBic", "Неизвестный БИК $bic")
        if (account.length != 20 || !account.all { it.isDigit() }) server.halt(400, "InvalidBankAccount", "В номере счёта 20 цифр")
        val digits = bic.takeLast(3) + account
        val weights = intArrayOf(7, 1, 3)
        val sum = digits.indices.sumOf { (digits[it] - '0') * weights[it % 3] % 10 }
        if (sum % 10 != 0) server.halt(400, "BicAndBankAccountMismatch", "Счёт не относится к этому банку")
        if (!account.startsWith("40817") && !account.startsWith("40820")) {
            server.halt(400, "NonIndividualBankAccount", "Это не счёт физического лица")
        }
        return bank
    }

    private fun setAccount(a: Account, bic: String, accountNumber: String): MockResponse {
        validateAccount(bic, accountNumber)
        a.bankBic = bic
        a.bankAccountNumber = accountNumber
        return server.empty()
    }

    private fun getBankAccount(call: Call): MockResponse {
        val a = call.user
        val bank = banks.firstOrNull { it.bic == a.bankBic } ?: server.halt(404, "ValidationError", "No bank account is set")
        return server.value(
            mapOf(
                "userName" to listOf(a.familyName, a.givenName, a.middleName).filter { it.isNotBlank() }.joinToString(" "),
                "userInn" to (a.docs.values.firstNotNullOfOrNull { it.fields["inn"] } ?: ""),
                "accountNumber" to a.bankAccountNumber,
                "bankInn" to bank.inn,
                "bankBic" to bank.bic,
                "bankCorrespondentAccount" to bank.corr,
                "bankName" to bank.name,
                "bankAddress" to bank.address,
            )
        )
    }

    private fun setAddress(call: Call): MockResponse {
        val body = call.json()
        @Suppress("UNCHECKED_CAST")
        val address = body["address"] as? Map<String, Any?> ?: server.halt(400, "ValidationError", "address is required")
        if (address["fullAddress"]?.toString().isNullOrBlank()) server.halt(400, "ValidationError", "fullAddress is required")
        call.user.address = address
        call.user.isDomicile = body["isDomicile"] as? Boolean
        return server.empty()
    }

    /** Required documents: (type, required). Foreigners give the migration card or, if held, the residence permit. */
    private fun requiredDocs(a: Account, citizenship: String? = a.citizenship, residence: Boolean = a.hasResidencePermit,
                             passport: Boolean = a.usesPassportInsteadOfId): List<Pair<String, Boolean>> =
        // The account keeps the dictionary code (RU); the documents query names the citizenship by its three letters (RUS).
        if (citizenship == null || citizenship == "RU" || citizenship == "RUS") {
            listOf("PassportMainPage" to true, "PassportRegistrationPage" to true, "Selfie" to true)
        } else {
            // A foreigner's pages, by the codes the app names them with: the ID card's two pages or the passport's
            // photo page, the residence permit's two pages or, without one, the migration card's two.
            val identity = if (passport) listOf("NonRussianPassportPhotoPage") else listOf("IdCard1Page", "IdCard2Page")
            val stay = if (residence) listOf("ResidencePermit1Page", "ResidencePermit2Page")
            else listOf("MigrationCard1Page", "MigrationCard2Page")
            (identity + stay + "Selfie").map { it to true }
        }

    private fun listDocs(call: Call): MockResponse {
        val a = call.user
        val docs = requiredDocs(a, call.query("citizenship")?.uppercase(), call.query("hasResidencePermit") == "true",
            call.query("usePassportInsteadOfId") == "true")
        return server.value(mapOf("docs" to docs.map { (type, required) ->
            val uploaded = a.docs[type]
            mapOf("type" to type, "status" to if (uploaded != null) "WaitForProcess" else "WaitForLoad", "name" to uploaded?.fileName,
                "isRequired" to required, "clarificationMessage" to a.docClarifications[type])
        }))
    }

    private fun uploadDoc(call: Call): MockResponse {
        val type = call.param("docType")
        val parts = call.parts() ?: server.halt(400, "ValidationError", "A multipart body is required")
        val fields = LinkedHashMap<String, String>()
        var fileName = ""
        var bytes = ByteArray(0)
        for (part in parts) {
            if (part.fileName != null) {
                fileName = part.fileName
                bytes = part.bytes
            } else {
                fields[part.name] = String(part.bytes, Charsets.UTF_8)
            }
        }
        if (bytes.isEmpty()) server.halt(400, "ValidationError", "The document file is missing")
        val a = call.user
        a.docs[type] = UploadedDoc(type, fields, fileName, bytes)
        a.docClarifications.remove(type)
        // The documents asked for again are all in: the service checks them again.
        if (a.onboardStatus == "InfoClarification" && a.docClarifications.isEmpty()) a.onboardStatus = "InfoProcessing"
        fields["firstName"]?.let { a.givenName = it }
        fields["lastName"]?.let { a.familyName = it }
        fields["middleName"]?.let { a.middleName = it }
        return server.empty()
    }

    private fun findAddresses(call: Call): MockResponse {
        val body = call.json()
        val limit = (body["Limit"] as? Number)?.toInt() ?: 10
        val query = body["Query"]?.toString().orEmpty()
        return server.value(addresses.filter { matches(query, it["fullAddress"]) }.take(limit).map {
            it + mapOf("suggestAddress" to it["fullAddress"], "building" to null, "flat" to null,
                "streetFiasId" to it["streetFiasId"])
        })
    }

    private fun bankJson(b: Bank): Map<String, Any?> = mapOf(
        "name" to b.name, "bic" to b.bic, "inn" to b.inn, "kpp" to b.kpp, "correspondentAccount" to b.corr,
        "treasuryAccounts" to emptyList<String>(), "city" to b.city,
    )

    /** True when every word of [query] occurs in one of [fields], ignoring case and punctuation. */
    private fun matches(query: String, vararg fields: Any?): Boolean {
        val words = query.lowercase().split(Regex("[\\s,.]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false
        val text = fields.filterNotNull().joinToString(" ").lowercase()
        return words.all { text.contains(it) }
    }
}
