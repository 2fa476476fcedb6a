package ru.mirorio.registration.repository.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Сгенерированный адаптер Moshi для JSON-данных объекта SignatureBlockedException.Data.
 *
 * Поддерживаемый формат JSON:
 *
 * {
 *   "remainingAttempts": Long,
 *   "timeoutExpirationUnixOffset": Long,
 *   "timeoutMilliseconds": Long
 * }
 *
 * Каждое поле является обязательным, и если его нет — будет выброшено исключение.
 *
 * @constructor Создаёт адаптер с использованием готового [moshi] экземпляра.
 */
class SignatureBlockedException_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignatureBlockedException.Data>() {

    /**
     * Опции для выбора имён полей JSON. Указывают имена полей в правильном порядке.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "remainingAttempts", "timeoutExpirationUnixOffset",
        "timeoutMilliseconds"
    )

    /**
     * Адаптер для чтения и записи значений типа [Long].
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "remainingAttempts"
    )

    /**
     * Парсит JSON-ответ из потока [JsonReader] и возвращает объект [SignatureBlockedException.Data].
     *
     * Если отсутствует одно из обязательных полей — выбросит исключение [JsonDataException].
     *
     * @param reader Поток JSON-данных.
     * @return [SignatureBlockedException.Data] — объект с лимитами по времени и попыткам.
     * @throws JsonDataException если обязательные поля отсутствуют или равны null.
     */
    override fun fromJson(reader: JsonReader): SignatureBlockedException.Data {
        // The input must be a JSON object. beginObject throws on any other token, including null.
        reader.beginObject()
        // null here means "not seen yet". A present key can never leave it null, because a JSON
        // null throws.
        var remainingAttempts: Long? = null
        var timeoutExpirationUnixOffset: Long? = null
        var timeoutMilliseconds: Long? = null

        while (reader.hasNext()) {
            // The indices returned by selectName follow the order of names in options. Branch
            // numbers and that list must change together.
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. No range check, so a zero or
                // negative timeout is accepted as is.
                0 -> remainingAttempts = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "remainingAttempts", "remainingAttempts",
                        reader
                    )

                1 -> timeoutExpirationUnixOffset = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timeoutExpirationUnixOffset", "timeoutExpirationUnixOffset",
                        reader
                    )

                2 -> timeoutMilliseconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timeoutMilliseconds", "timeoutMilliseconds",
                        reader
                    )

                -1 -> {
                    // An unrecognized name is consumed together with its value, so new server
                    // fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing fields are detected only here, after the object is closed. An object without any
        // of the three keys fails on remainingAttempts first.
        return SignatureBlockedException.Data(
            remainingAttempts = remainingAttempts
                ?: throw Util.missingProperty(
                    "remainingAttempts", "remainingAttempts",
                    reader
                ),
            timeoutExpirationUnixOffset = timeoutExpirationUnixOffset
                ?: throw Util.missingProperty(
                    "timeoutExpirationUnixOffset",
                    "timeoutExpirationUnixOffset",
                    reader
                ),
            timeoutMilliseconds = timeoutMilliseconds
                ?: throw Util.missingProperty(
                    "timeoutMilliseconds", "timeoutMilliseconds",
                    reader
                )
        )
    }

    /**
     * Сериализует объект [SignatureBlockedException.Data] в JSON и записывает в [JsonWriter].
     *
     * @param writer Поток вывода, куда будет записан JSON.
     * @param value_ Объект данных, который нужно сериализовать.
     * @throws NullPointerException если [value_] равен null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SignatureBlockedException.Data?
    ) {
        // A null value is refused. Writing JSON null needs a nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All three keys are always emitted, in fixed order.
        writer.beginObject()
        writer.name("remainingAttempts")
        longAdapter.toJson(writer, value_.remainingAttempts)
        writer.name("timeoutExpirationUnixOffset")
        longAdapter.toJson(writer, value_.timeoutExpirationUnixOffset)
        writer.name("timeoutMilliseconds")
        longAdapter.toJson(writer, value_.timeoutMilliseconds)
        writer.endObject()
    }

    /**
     * Возвращает строковое представление адаптера.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SignatureBlockedException.Data)"
    }
}
