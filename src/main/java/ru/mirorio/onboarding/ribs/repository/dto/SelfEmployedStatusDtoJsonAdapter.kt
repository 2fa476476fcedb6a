/*
 * Maps SelfEmployedStatusDto to and from a flat JSON object of sixteen keys. fromJson walks the
 * object once: it matches each key by index against a fixed option table, stores the decoded value
 * in a nullable local, and skips keys outside the table. Only after the object closes does it
 * check that every required key was seen and build the DTO. toJson writes all sixteen keys in
 * table order. The nested refusedInfo and fnsRegistrationClarificationInfo objects go through
 * whatever adapters Moshi supplies for their types, so their shape is defined by those types.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to resolve the sub-adapters once, at construction. The adapter
 * keeps no per-call state, because fromJson works entirely in locals.
 */
class SelfEmployedStatusDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelfEmployedStatusDto>() {

    /**
     * The position of each name here is the number that selectName returns and that fromJson's
     * when matches. Inserting or reordering a name therefore means renumbering every branch after
     * it. Keys are matched case-sensitively.
     */
    private val options: Options = Options.of(
        "citizenship",
        "status",
        "refusedInfo",
        "fnsRegistrationClarificationInfo",
        "onboardStatus",
        "isPartnerCodeProvided",
        "partnerId",
        "isRegisteredIndependently",
        "isRegionProvided",
        "isAddressProvided",
        "bankAccountNumber",
        "bankBic",
        "hasResidencePermit",
        "usesPassportInsteadOfId",
        "shouldReviewPermissions",
        "hasDashboardAccess",
    )

    /**
     * Shared by the three required string keys citizenship, status and onboardStatus. A null it
     * returns is turned into an error at each place it is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "citizenship"
    )

    private val refusedInfoAdapter: JsonAdapter<RefusedInfoDto?> = moshi.adapter(
        RefusedInfoDto::class.java,
        emptySet(),
        "refusedInfo"
    )

    /**
     * The JSON key is fnsRegistrationClarificationInfo, while the DTO property is
     * fnsRegistrationClarificationInfoDto. The value is optional, so a null or missing value is
     * kept as null.
     */
    private val fnsRegistrationClarificationInfoAdapter: JsonAdapter<FnsRegistrationClarificationInfoDto?> =
        moshi.adapter(
            FnsRegistrationClarificationInfoDto::class.java,
            emptySet(),
            "fnsRegistrationClarificationInfoDto"
        )

    /**
     * Resolved for the primitive boolean type and shared by all eight required flags, so a JSON
     * null for any flag ends decoding with an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isPartnerCodeProvided"
    )

    /**
     * The same String lookup as stringAdapter but typed nullable. It is used for partnerId,
     * bankAccountNumber and bankBic, whose JSON null is stored without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "partnerId"
    )

    override fun fromJson(reader: JsonReader): SelfEmployedStatusDto {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key never appeared.
        // Required values are checked only at that point.
        var citizenship: String? = null
        var status: String? = null
        var refusedInfo: RefusedInfoDto? = null
        var fnsRegistrationClarificationInfo: FnsRegistrationClarificationInfoDto? = null
        var onboardStatus: String? = null
        var isPartnerCodeProvided: Boolean? = null
        var partnerId: String? = null
        var isRegisteredIndependently: Boolean? = null
        var isRegionProvided: Boolean? = null
        var isAddressProvided: Boolean? = null
        var bankAccountNumber: String? = null
        var bankBic: String? = null
        var hasResidencePermit: Boolean? = null
        var usesPassportInsteadOfId: Boolean? = null
        var shouldReviewPermissions: Boolean? = null
        var hasDashboardAccess: Boolean? = null

        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value, which may be any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }

                // For a required key, an explicit null fails immediately with unexpectedNull,
                // whereas a key that is simply absent fails later in missingProperty. For example,
                // {"citizenship": null} fails here, while {} fails at construction.
                0 -> citizenship = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "citizenship", "citizenship", reader
                )

                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )

                // Optional nested objects, like the nullable strings further down, take whatever
                // their adapter returns, so an explicit null and a missing key both end as null.
                2 -> refusedInfo = refusedInfoAdapter.fromJson(reader)

                3 -> fnsRegistrationClarificationInfo =
                    fnsRegistrationClarificationInfoAdapter.fromJson(reader)

                4 -> onboardStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onboardStatus", "onboardStatus", reader)

                5 -> isPartnerCodeProvided = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isPartnerCodeProvided",
                        "isPartnerCodeProvided",
                        reader
                    )

                6 -> partnerId = nullableStringAdapter.fromJson(reader)

                7 -> isRegisteredIndependently = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isRegisteredIndependently",
                        "isRegisteredIndependently",
                        reader
                    )

                8 -> isRegionProvided = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isRegionProvided",
                        "isRegionProvided",
                        reader
                    )

                9 -> isAddressProvided = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isAddressProvided",
                        "isAddressProvided",
                        reader
                    )

                10 -> bankAccountNumber = nullableStringAdapter.fromJson(reader)
                11 -> bankBic = nullableStringAdapter.fromJson(reader)

                12 -> hasResidencePermit = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasResidencePermit",
                        "hasResidencePermit",
                        reader
                    )

                13 -> usesPassportInsteadOfId = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "usesPassportInsteadOfId",
                        "usesPassportInsteadOfId",
                        reader
                    )

                14 -> shouldReviewPermissions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "shouldReviewPermissions",
                        "shouldReviewPermissions",
                        reader
                    )

                15 -> hasDashboardAccess = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasDashboardAccess",
                        "hasDashboardAccess",
                        reader
                    )
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()

        // Required values are checked in constructor-argument order. When several keys are
        // missing, the error names citizenship before status, and so on down the list.
        return SelfEmployedStatusDto(
            citizenship = citizenship ?: throw Util.missingProperty("citizenship", "citizenship", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            refusedInfo = refusedInfo,
            fnsRegistrationClarificationInfoDto = fnsRegistrationClarificationInfo,
            onboardStatus = onboardStatus ?: throw Util.missingProperty("onboardStatus", "onboardStatus", reader),
            isPartnerCodeProvided = isPartnerCodeProvided ?: throw Util.missingProperty("isPartnerCodeProvided", "isPartnerCodeProvided", reader),
            partnerId = partnerId,
            isRegisteredIndependently = isRegisteredIndependently ?: throw Util.missingProperty("isRegisteredIndependently", "isRegisteredIndependently", reader),
            isRegionProvided = isRegionProvided ?: throw Util.missingProperty("isRegionProvided", "isRegionProvided", reader),
            isAddressProvided = isAddressProvided ?: throw Util.missingProperty("isAddressProvided","isAddressProvided", reader),
            bankAccountNumber = bankAccountNumber,
            bankBic = bankBic,
            hasResidencePermit = hasResidencePermit ?: throw Util.missingProperty("hasResidencePermit", "hasResidencePermit", reader),
            usesPassportInsteadOfId = usesPassportInsteadOfId ?: throw Util.missingProperty("usesPassportInsteadOfId", "usesPassportInsteadOfId", reader),
            shouldReviewPermissions = shouldReviewPermissions ?: throw Util.missingProperty("shouldReviewPermissions", "shouldReviewPermissions", reader),
            hasDashboardAccess = hasDashboardAccess ?: throw Util.missingProperty( "hasDashboardAccess", "hasDashboardAccess", reader ),
        )
    }

    /**
     * A null DTO is refused outright; nullable slots must use this adapter's nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SelfEmployedStatusDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All sixteen names are written in table order, including the nullable ones. Null values
        // pass through the writer's null handling, so whether those keys appear in the output
        // depends on serializeNulls.
        writer.beginObject()

        writer.name("citizenship")
        stringAdapter.toJson(writer, value_.citizenship)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("refusedInfo")
        refusedInfoAdapter.toJson(writer, value_.refusedInfo)

        writer.name("fnsRegistrationClarificationInfo")
        fnsRegistrationClarificationInfoAdapter.toJson(
            writer,
            value_.fnsRegistrationClarificationInfoDto
        )

        writer.name("onboardStatus")
        stringAdapter.toJson(writer, value_.onboardStatus)

        writer.name("isPartnerCodeProvided")
        booleanAdapter.toJson(writer, value_.isPartnerCodeProvided)

        writer.name("partnerId")
        nullableStringAdapter.toJson(writer, value_.partnerId)

        writer.name("isRegisteredIndependently")
        booleanAdapter.toJson(writer, value_.isRegisteredIndependently)

        writer.name("isRegionProvided")
        booleanAdapter.toJson(writer, value_.isRegionProvided)

        writer.name("isAddressProvided")
        booleanAdapter.toJson(writer, value_.isAddressProvided)

        writer.name("bankAccountNumber")
        nullableStringAdapter.toJson(writer, value_.bankAccountNumber)

        writer.name("bankBic")
        nullableStringAdapter.toJson(writer, value_.bankBic)

        writer.name("hasResidencePermit")
        booleanAdapter.toJson(writer, value_.hasResidencePermit)

        writer.name("usesPassportInsteadOfId")
        booleanAdapter.toJson(writer, value_.usesPassportInsteadOfId)

        writer.name("shouldReviewPermissions")
        booleanAdapter.toJson(writer, value_.shouldReviewPermissions)

        writer.name("hasDashboardAccess")
        booleanAdapter.toJson(writer, value_.hasDashboardAccess)

        writer.endObject()
    }

    /**
     * Returns a fixed label shown when the adapter is printed; encoding does not depend on it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SelfEmployedStatusDto)"
}
