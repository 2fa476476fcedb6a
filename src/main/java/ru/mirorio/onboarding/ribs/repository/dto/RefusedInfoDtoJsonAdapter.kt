package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import java.util.Date

@StabilityInferred(parameters = 0)
class RefusedInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefusedInfoDto>() {
    /**
     * Positions here are the branch numbers in fromJson: 0 reasonCode, 1 comments, 2
     * retryDelayedUntilUtc, 3 retryDelayedUntilComment, 4 buttonType.
     */
    private val options: Options = Options.of(*arrayOf("reasonCode", "comments", "retryDelayedUntilUtc", "retryDelayedUntilComment", "buttonType"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reasonCode")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(j6_2.y(String::class.java), emptySet(), "comments")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter( Date::class.java, emptySet(), "retryDelayedUntilUtc")
    /**
     * This adapter is shared by retryDelayedUntilComment and buttonType. Unlike stringAdapter, its
     * null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "retryDelayedUntilComment")

    override fun toString(): String = f_2.j(36, "GeneratedJsonAdapter(RefusedInfoDto)", "toString(...)")

    override fun fromJson(reader: JsonReader): RefusedInfoDto {
        reader.c()
        var reasonCode: String? = null
        var comments: List<String>? = null
        var retryDelayedUntilUtc: Date? = null
        var retryDelayedUntilComment: String? = null
        var buttonType: String? = null

        while (reader.p()) {
            val index = reader.R(options)
            when (index) {
                // Only reasonCode and comments reject an explicit null. An empty comments list is
                // still accepted.
                0 -> reasonCode = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("reasonCode", "reasonCode", reader)
                    throw e
                }

                1 -> comments = listOfStringAdapter.fromJson(reader) ?: run {
                    val e2 = Util.unexpectedNull("comments", "comments", reader)
                    throw e2
                }

                // Optional fields take null from the JSON and stay null when absent, so both cases
                // end up the same.
                2 -> retryDelayedUntilUtc = dateAdapter.fromJson(reader)

                3 -> retryDelayedUntilComment = nullableStringAdapter.fromJson(reader)

                4 -> buttonType = nullableStringAdapter.fromJson(reader)

                // Unknown property: skip its name and value
                -1 -> {
                    reader.T()
                    reader.U()
                }
            }
        }

        reader.o()

        if (reasonCode == null) {
            val e3 = Util.missingProperty("reasonCode", "reasonCode", reader)
            throw e3
        }

        if (comments == null) {
            val e4 = Util.missingProperty("comments", "comments", reader)
            throw e4
        }

        // Only the two required fields are checked, so the three optional ones may still be null
        // here.
        return RefusedInfoDto(reasonCode, comments, retryDelayedUntilUtc, retryDelayedUntilComment, buttonType)
    }

    override fun toJson(writer: JsonWriter, value: RefusedInfoDto?) {
        val refusedInfoDto = value ?: run {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including optional ones whose value is null.
        writer.c()
        writer.o("reasonCode")
        stringAdapter.toJson(writer, refusedInfoDto.reasonCode)
        writer.o("comments")
        listOfStringAdapter.toJson(writer, refusedInfoDto.comments)
        writer.o("retryDelayedUntilUtc")
        dateAdapter.toJson(writer, refusedInfoDto.retryDelayedUntilUtc)
        writer.o("retryDelayedUntilComment")
        nullableStringAdapter.toJson(writer, refusedInfoDto.retryDelayedUntilComment)
        writer.o("buttonType")
        nullableStringAdapter.toJson(writer, refusedInfoDto.buttonType)
        writer.l()
    }
}
