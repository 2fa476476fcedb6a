/*
 * Reads and writes TaxInfoDto as a flat JSON object of seven numeric keys, all of them required
 * and non-null. fromJson walks the object once and dispatches each key, by its index in the
 * options table, to one shared double adapter, ignoring unknown keys. It then checks each field
 * for presence in declaration order and builds the DTO. toJson writes the seven keys in the same
 * fixed order, whatever order the input had. The response adapter in this package asks Moshi for a
 * TaxInfoDto adapter to read its "value" field.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider
import com.squareup.moshi.internal.Util as TextFieldDecorator

class TaxInfoDtoJsonAdapter(moshi: Moshi) : RouteHandler<TaxInfoDto>() {
    /**
     * Positions 0 to 6 here must match the when branches in fromJson. Adding or reordering a key
     * means changing both places.
     */
    private val options: Options = Options.of(
        "currentMonthTaked", "prevMonthTaked", "currentPeriodTax", "prevPeriodTax",
        "debtSum", "penaltySum", "totalSum")

    /**
     * The `!!` cannot fail here, because Double always has a JVM primitive type. One adapter
     * serves all seven fields.
     */
    private val doubleAdapter: RouteHandler<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "currentMonthTaked")

    override fun fromJson(reader: JsonReader): TaxInfoDto {
        reader.beginObject()
        // Each local stays null until its key is read, so null means "not seen yet" and is
        // distinct from 0.0.
        var currentMonthTaked: Double? = null
        var prevMonthTaked: Double? = null
        var currentPeriodTax: Double? = null
        var prevPeriodTax: Double? = null
        var debtSum: Double? = null
        var penaltySum: Double? = null
        var totalSum: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value of an unknown key keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch overwrites its local, so for repeated keys the last one wins:
                // {"debtSum":1,"debtSum":2} yields debtSum 2.0.
                0 -> currentMonthTaked = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("currentMonthTaked", "currentMonthTaked", reader)
                1 -> prevMonthTaked = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("prevMonthTaked", "prevMonthTaked", reader)
                2 -> currentPeriodTax = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("currentPeriodTax", "currentPeriodTax", reader)
                3 -> prevPeriodTax = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("prevPeriodTax", "prevPeriodTax", reader)
                4 -> debtSum = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("debtSum", "debtSum", reader)
                5 -> penaltySum = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("penaltySum", "penaltySum", reader)
                6 -> totalSum = doubleAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("totalSum", "totalSum", reader)
            }
        }
        reader.endObject()
        // The checks run in field order and the first gap is the one reported: if both debtSum and
        // totalSum are absent, the error names debtSum.
        if (currentMonthTaked == null) {
            throw ContentProvider.missingProperty("currentMonthTaked", "currentMonthTaked", reader)
        }
        if (prevMonthTaked == null) {
            throw ContentProvider.missingProperty("prevMonthTaked", "prevMonthTaked", reader)
        }
        if (currentPeriodTax == null) {
            throw ContentProvider.missingProperty("currentPeriodTax", "currentPeriodTax", reader)
        }
        if (prevPeriodTax == null) {
            throw ContentProvider.missingProperty("prevPeriodTax", "prevPeriodTax", reader)
        }
        if (debtSum == null) {
            throw ContentProvider.missingProperty("debtSum", "debtSum", reader)
        }
        if (penaltySum == null) {
            throw ContentProvider.missingProperty("penaltySum", "penaltySum", reader)
        }
        if (totalSum == null) {
            throw ContentProvider.missingProperty("totalSum", "totalSum", reader)
        }
        // After the checks every local is smart-cast to a non-null Double. The argument order must
        // follow TaxInfoDto's constructor order, because every parameter has the same type and a
        // swap would not be caught at compile time.
        return TaxInfoDto(currentMonthTaked, prevMonthTaked, currentPeriodTax,
            prevPeriodTax, debtSum, penaltySum, totalSum)
    }

    override fun toJson(writer: JsonWriter, value: TaxInfoDto?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here must stay identical to the options list, or a written object
        // would not read back.
        writer.beginObject()
        writer.name("currentMonthTaked")
        doubleAdapter.toJson(writer, value.currentMonthTaked)
        writer.name("prevMonthTaked")
        doubleAdapter.toJson(writer, value.prevMonthTaked)
        writer.name("currentPeriodTax")
        doubleAdapter.toJson(writer, value.currentPeriodTax)
        writer.name("prevPeriodTax")
        doubleAdapter.toJson(writer, value.prevPeriodTax)
        writer.name("debtSum")
        doubleAdapter.toJson(writer, value.debtSum)
        writer.name("penaltySum")
        doubleAdapter.toJson(writer, value.penaltySum)
        writer.name("totalSum")
        doubleAdapter.toJson(writer, value.totalSum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxInfoDto)"
}
