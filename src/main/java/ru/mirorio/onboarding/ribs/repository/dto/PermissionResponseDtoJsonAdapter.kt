/*
 * Parses and writes PermissionResponseDto as a JSON object with five keys, every one of them
 * required. fromJson matches each key against options and passes the value through the adapter for
 * its type. It keeps the results in nullable locals so that absence can be detected once endObject
 * is reached, and toJson writes the keys back in the same fixed order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class PermissionResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PermissionResponseDto>() {
    /**
     * The position of each name is its branch index in fromJson: state 0, isRegistered 1, isBound
     * 2, hasAllPermissions 3, missingPermissions 4.
     */
    val options: Options = Options.of("state", "isRegistered", "isBound", "hasAllPermissions", "missingPermissions")

    val stateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    // Shared by all three boolean fields
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRegistered")

    /**
     * Adapter for a list of strings; fromJson rejects a JSON null for the list itself, so an empty
     * list has to arrive as [].
     */
    val missingPermissionsAdapter: JsonAdapter<List<String>> = moshi.adapter(j6_2.y(String::class.java), emptySet(), "missingPermissions")

    override fun fromJson(reader: JsonReader): PermissionResponseDto {
        reader.beginObject()
        var state: String? = null
        var isRegistered: Boolean? = null
        var isBound: Boolean? = null
        var hasAllPermissions: Boolean? = null
        var missingPermissions: List<String>? = null
        while (reader.hasNext()) {
            // For input like {"state":"x","isRegistered":true,"other":5}, "other" maps to -1 and
            // is skipped. Parsing still fails at construction, because isBound, hasAllPermissions
            // and missingPermissions were never set.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)

                // The locals are Boolean? rather than Boolean so that a key never seen stays null
                // and can be reported as missing; false is a real value here, not a default.
                1 ->
                    isRegistered =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRegistered", "isRegistered", reader)

                2 -> isBound = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBound", "isBound", reader)

                3 ->
                    hasAllPermissions =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAllPermissions", "hasAllPermissions", reader)

                4 ->
                    missingPermissions =
                        missingPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missingPermissions", "missingPermissions", reader)

                else -> {}
            }
        }
        reader.endObject()
        // Missing properties are checked in constructor-argument order, so when several are
        // absent, the exception names the first of them, e.g. state before isRegistered.
        return PermissionResponseDto(
            state =
                state ?: throw Util.missingProperty("state", "state", reader),
            isRegistered = isRegistered ?: throw Util.missingProperty("isRegistered", "isRegistered", reader),
            isBound = isBound ?: throw Util.missingProperty("isBound", "isBound", reader),
            hasAllPermissions =
                hasAllPermissions
                    ?: throw Util.missingProperty("hasAllPermissions", "hasAllPermissions", reader),
            missingPermissions =
                missingPermissions
                    ?: throw Util.missingProperty("missingPermissions", "missingPermissions", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PermissionResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("isRegistered")
        booleanAdapter.toJson(writer, value_.isRegistered)
        writer.name("isBound")
        booleanAdapter.toJson(writer, value_.isBound)
        writer.name("hasAllPermissions")
        booleanAdapter.toJson(writer, value_.hasAllPermissions)
        writer.name("missingPermissions")
        missingPermissionsAdapter.toJson(writer, value_.missingPermissions)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(43, "GeneratedJsonAdapter(PermissionResponseDto)", "toString(...)")
}
