/*
 * Converts SetBankAccountRequestDto to and from a JSON object with the keys "Bic" and
 * "AccountNumber", using one String adapter taken from the Moshi instance. Reading matches each
 * key against the prebuilt options table by index. It keeps the last value seen for each key and
 * skips unknown keys. After the object closes it requires both fields to be present. Writing
 * always emits both keys in the same fixed order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider
import com.squareup.moshi.internal.Util as TextFieldDecorator

class SetBankAccountRequestDtoJsonAdapter(moshi: Moshi) :
    RouteHandler<SetBankAccountRequestDto>() {
    /**
     * fromJson's when branches rely on these positions: 0 is "Bic" and 1 is "AccountNumber", so
     * reordering this list without the branches would swap the fields.
     */
    private val options: Options = Options.of("Bic", "AccountNumber")

    /**
     * One String adapter is reused for both fields, since both are non-null strings.
     */
    private val stringAdapter: RouteHandler<String> =
        moshi.adapter(String::class.java, emptySet(), "bic")

    override fun fromJson(reader: JsonReader): SetBankAccountRequestDto {
        reader.beginObject()
        var bic: String? = null
        var accountNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once instead of leaving the field unset,
                // and a repeated key overwrites the earlier value.
                0 -> bic = stringAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("bic", "Bic", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw ContentProvider
                    .unexpectedNull("accountNumber", "AccountNumber", reader)
                -1 -> {
                    // A result of -1 means the key is not in options. Both the name and its value
                    // must be skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so {"Bic":"x"} is fully consumed and then
        // throws for accountNumber.
        if (bic == null) {
            throw ContentProvider.missingProperty("bic", "Bic", reader)
        }
        if (accountNumber == null) {
            throw ContentProvider.missingProperty("accountNumber", "AccountNumber", reader)
        }
        return SetBankAccountRequestDto(bic, accountNumber)
    }

    override fun toJson(writer: JsonWriter, value: SetBankAccountRequestDto?) {
        if (value == null) {
            // A null value is not written as JSON null. The caller must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Bic")
        stringAdapter.toJson(writer, value.bic)
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetBankAccountRequestDto)"
}
