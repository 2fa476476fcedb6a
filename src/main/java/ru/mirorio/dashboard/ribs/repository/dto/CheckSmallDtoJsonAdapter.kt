/*
 * Converts between JSON objects and CheckSmallDto by hand with Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance once for String, primitive boolean, primitive
 * double and Date adapters. Both fromJson and toJson hand each field value to these adapters, and
 * the String adapter serves both number and encryptedReceiptLink. Reading matches keys against a
 * fixed Options table, keeps the last value seen for a repeated key and skips unknown keys. Once
 * the object closes, all five fields must have been set. Writing needs a non-null value and always
 * emits the five keys in declaration order.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.util.Date
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * class CheckSmallDto(
 *      val number: String, 
 *      val active: Boolean, 
 *      val amount: Double, 
 *      val paymentDate: Date, 
 *      val encryptedReceiptLink: String
 * )
 * ```
 * */
class CheckSmallDtoJsonAdapter(
    moshi: Moshi
) : RouteHandler<CheckSmallDto>() {

    /**
     * selectName returns the index of a name in this list, so branches 0 to 4 in fromJson depend
     * on this exact order.
     */
    private val options: Options = Options.of(
        "number",
        "active",
        "amount",
        "paymentDate",
        "encryptedReceiptLink"
    )

    /**
     * Shared by number and encryptedReceiptLink, so swapping it changes how both fields are read
     * and written.
     */
    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "number"
    )

    private val booleanAdapter: RouteHandler<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "active"
    )

    private val doubleAdapter: RouteHandler<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "amount"
    )

    private val dateAdapter: RouteHandler<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "paymentDate"
    )

    override fun fromJson(reader: JsonReader): CheckSmallDto? {

        // Each local stays null until its key is read; the checks after endObject rely on that to
        // detect missing fields.
        var number: String? = null
        var active: Boolean? = null
        var amount: Double? = null
        var paymentDate: Date? = null
        var encryptedReceiptLink: String? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // A matched key is consumed and its index returned. On -1 the name is still pending,
            // hence skipName before skipValue. A repeated key runs its branch again and overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull's JsonDataException
                    // instead of leaving the field unset.
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "number",
                        "number",
                        reader
                    )
                }
                1 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active",
                        "active",
                        reader
                    )
                }
                2 -> {
                    amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader
                    )
                }
                3 -> {
                    paymentDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentDate",
                        "paymentDate",
                        reader
                    )
                }
                4 -> {
                    encryptedReceiptLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "encryptedReceiptLink",
                            "encryptedReceiptLink",
                            reader
                        )
                }
                -1 -> {
                    // The whole value of any unknown key is skipped, nested arrays and objects
                    // included, so extra fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent keys fail only here: {"number":"A1","active":true} passes the loop, then throws
        // missingProperty for amount, the first absent field checked.
        if (number == null) throw Util.missingProperty("number", "number", reader)
        if (active == null) throw Util.missingProperty("active", "active", reader)
        if (amount == null) throw Util.missingProperty("amount", "amount", reader)
        if (paymentDate == null) throw Util.missingProperty("paymentDate", "paymentDate", reader)
        if (encryptedReceiptLink == null) {
            throw Util.missingProperty("encryptedReceiptLink", "encryptedReceiptLink", reader)
        }

        return CheckSmallDto(
            number = number,
            active = active,
            amount = amount,
            paymentDate = paymentDate,
            encryptedReceiptLink = encryptedReceiptLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckSmallDto?) {

        // Nulls are refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()

            name("number")
            stringAdapter.toJson(writer, value_.number)

            name("active")
            booleanAdapter.toJson(writer, value_.active)

            name("amount")
            doubleAdapter.toJson(writer, value_.amount)

            name("paymentDate")
            dateAdapter.toJson(writer, value_.paymentDate)

            name("encryptedReceiptLink")
            stringAdapter.toJson(writer, value_.encryptedReceiptLink)

            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckSmallDto)"
}
