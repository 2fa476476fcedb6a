/*
 * Reads and writes UserTokenDataDto as a JSON object with "deviceToken", "refreshToken" and
 * "logoutToken". fromJson collects the values and records in a bit mask which optional keys
 * appeared. If both appeared, it calls the plain constructor; otherwise it calls the Kotlin
 * default-argument constructor, which it finds once by reflection and caches. deviceToken must be
 * present and non-null, while the other two accept null.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider
import java.lang.reflect.Constructor

internal class UserTokenDataDtoJsonAdapter(moshi: Moshi) : RouteHandler<UserTokenDataDto>() {
    private val options: Options = Options.of("deviceToken", "refreshToken", "logoutToken")

    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceToken",
    )

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for refreshToken or
     * logoutToken is accepted and stored as null.
     */
    private val nullableStringAdapter: RouteHandler<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "refreshToken",
    )

    @Volatile
    private var constructorCache: Constructor<UserTokenDataDto>? = null

    override fun fromJson(reader: JsonReader): UserTokenDataDto {
        reader.beginObject()
        // A cleared bit marks an optional parameter that was read from the JSON.
        var mask0 = -1
        var deviceToken: String? = null
        var refreshToken: String? = null
        var logoutToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "deviceToken",
                    "deviceToken",
                    reader,
                )

                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the refreshToken slot, even when the value read is null,
                    // because the key was still present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    logoutToken = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the logoutToken slot.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys were seen. For
        // example, with only refreshToken present mask0 is 0xfffffffd, so the reflective path runs
        // instead.
        if (mask0 == 0xfffffff9.toInt()) {
            return UserTokenDataDto(
                deviceToken = deviceToken ?: throw ContentProvider.missingProperty("deviceToken", "deviceToken", reader),
                refreshToken = refreshToken,
                logoutToken = logoutToken,
            )
        } else {
            // Some optional values are missing, so the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<UserTokenDataDto> = this.constructorCache
                ?: UserTokenDataDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ContentProvider.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
            // The mask tells the constructor which parameters to replace with their defaults; here
            // a set bit 2 means logoutToken becomes null. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                deviceToken ?: throw ContentProvider.missingProperty("deviceToken", "deviceToken", reader),
                refreshToken,
                logoutToken,
                mask0,
                null,
            )
        }
    }

    /**
     * Whether the null optional tokens appear in the output is left to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserTokenDataDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("logoutToken")
        nullableStringAdapter.toJson(writer, value_.logoutToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserTokenDataDto)"
}
