package ru.mirorio.registration.repository.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Сгенерированный адаптер Moshi для JSON-данных объекта CodeTimeoutException.Data.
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
class CodeTimeoutException_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CodeTimeoutException.Data>() {

    /**
     * Опции для выбора имён полей JSON. Указывают имена полей в правильном порядке.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "remainingAttempts", "timeoutExpirationUnixOffset", "timeoutMilliseconds"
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
     * Парсит JSON-ответ из потока [JsonReader] и возвращает объект [CodeTimeoutException.Data].
     *
     * Если отсутствует одно из обязательных полей — выбросит исключение [JsonDataException].
     *
     * @param reader Поток JSON-данных.
     * @return [CodeTimeoutException.Data] — объект с лимитами по времени и попыткам.
     * @throws JsonDataException если обязательные поля отсутствуют или равны null.
     */
    override fun fromJson(reader: JsonReader): CodeTimeoutException.Data {
        // The input must be a JSON object. beginObject throws on any other token, including null.
        reader.beginObject()
        // Nullable holders separate a field that has not been seen from one that has been read.
        // Each is checked once the object is fully read.
        var remainingAttempts: Long? = null
        var timeoutExpirationUnixOffset: Long? = null
        var timeoutMilliseconds: Long? = null

        while (reader.hasNext()) {
            // selectName returns a position in options, so branches 0..2 must follow the order of
            // names there. -1 means a name outside the list.
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A JSON null fails at once instead
                // of counting as absent. There is no range check, so zero or negative numbers
                // pass.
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
                    // Unknown names and their values are skipped, so extra fields in the response
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required fields are checked only after the whole object is consumed, so key order in the
        // input does not matter.
        return CodeTimeoutException.Data(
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
     * Сериализует объект [CodeTimeoutException.Data] в JSON и записывает в [JsonWriter].
     *
     * @param writer Поток вывода, куда будет записан JSON.
     * @param value_ Объект данных, который нужно сериализовать.
     * @throws NullPointerException если [value_] равен null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CodeTimeoutException.Data?
    ) {
        // A null value is refused. Use a nullSafe() wrapper to write JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The output always has all three keys in this fixed order.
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
        return "GeneratedJsonAdapter(CodeTimeoutException.Data)"
    }
}
