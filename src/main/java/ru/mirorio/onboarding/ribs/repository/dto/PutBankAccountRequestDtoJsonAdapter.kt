package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class PutBankAccountRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutBankAccountRequestDto>() {
    /**
     * Positions in this list match the when branches in fromJson: 0 is Bic, 1 AccountNumber, 2
     * Codeword. Reordering means changing both.
     */
    private val options: Options = Options.of(*arrayOf("Bic", "AccountNumber", "Codeword"))
    /**
     * One String adapter serves all three fields, and "bic" is just the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bic")

    override fun toString(): String = f_2.j(46, "GeneratedJsonAdapter(PutBankAccountRequestDto)", "toString(...)")

    override fun fromJson(reader: JsonReader): PutBankAccountRequestDto {
        reader.c()
        var bic: String? = null
        var accountNumber: String? = null
        var codeword: String? = null

        while (reader.p()) {
            val index = reader.R(options)
            when (index) {
                // An explicit JSON null fails here at once, but an absent key fails only after the
                // loop. A repeated key overwrites the earlier value.
                0 -> bic = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("bic", "Bic", reader)
                    throw e
                }

                1 -> accountNumber = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("accountNumber", "AccountNumber", reader)
                    throw e
                }

                2 -> codeword = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("codeword", "Codeword", reader)
                    throw e
                }

                // Unknown property: skip its name and value
                -1 -> {
                    reader.T()
                    reader.U()
                }
            }
        }

        reader.o()

        // Fields are checked in order, so when several are absent, the first of bic, accountNumber
        // and codeword is the one reported.
        if (bic == null) {
            val e = Util.missingProperty("bic", "Bic", reader)
            throw e
        }

        if (accountNumber == null) {
            val e2 = Util.missingProperty("accountNumber", "AccountNumber", reader)
            throw e2
        }

        if (codeword != null) {
            return PutBankAccountRequestDto(bic, accountNumber, codeword)
        }

        val e3 = Util.missingProperty("codeword", "Codeword", reader)
        throw e3
    }

    override fun toJson(writer: JsonWriter, value: PutBankAccountRequestDto?) {
        // Null cannot be written as this type, and the message says to wrap the adapter with
        // nullSafe for that.
        val putBankAccountRequestDto = value ?: run {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.o("Bic")
        stringAdapter.toJson(writer, putBankAccountRequestDto.bic)

        writer.o("AccountNumber")
        stringAdapter.toJson(writer, putBankAccountRequestDto.accountNumber)

        writer.o("Codeword")
        stringAdapter.toJson(writer, putBankAccountRequestDto.codeword)

        writer.l()
    }
}
