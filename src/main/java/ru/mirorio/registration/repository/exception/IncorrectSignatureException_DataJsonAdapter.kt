package ru.mirorio.registration.repository.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Сгенерированный адаптер Moshi для JSON-данных объекта IncorrectSignatureException.Data.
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
class IncorrectSignatureException_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncorrectSignatureException.Data>() {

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
     * Парсит JSON-ответ из потока [JsonReader] и возвращает объект [IncorrectSignatureException.Data].
     *
     * Если отсутствует одно из обязательных полей — выбросит исключение [JsonDataException].
     *
     * @param reader Поток JSON-данных.
     * @return [IncorrectSignatureException.Data] — объект с лимитами по времени и попыткам.
     * @throws JsonDataException если обязательные поля отсутствуют или равны null.
     */
    override fun fromJson(reader: JsonReader): IncorrectSignatureException.Data {
        // The input must be a JSON object. beginObject throws on any other token, including null.
        reader.beginObject()
        // These stay null until their key is read. The missing-field checks below rely on that.
        var remainingAttempts: Long? = null
        var timeoutExpirationUnixOffset: Long? = null
        var timeoutMilliseconds: Long? = null

        while (reader.hasNext()) {
            // Branches 0..2 match the order of names in options. Reordering the list without the
            // branches would swap fields.
            when (reader.selectName(options)) {
                // A later duplicate key wins. A JSON null fails here, not as a missing field.
                // Values are taken as read, including zero or negative.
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
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key when an unknown field appears.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Presence is checked only after endObject, so fields may come in any order. The first
        // absent one raises missingProperty.
        return IncorrectSignatureException.Data(
            remainingAttempts = remainingAttempts
                ?: throw Util.missingProperty(
                    "remainingAttempts", "remainingAttempts",
                    reader
                ),
            timeoutExpirationUnixOffset = timeoutExpirationUnixOffset
                ?: throw Util.missingProperty(
                    "timeoutExpirationUnixOffset",
                    "timeoutExpirationUnixOffset", reader
                ),
            timeoutMilliseconds = timeoutMilliseconds
                ?: throw Util.missingProperty(
                    "timeoutMilliseconds",
                    "timeoutMilliseconds",
                    reader
                )
        )
    }

    /**
     * Сериализует объект [IncorrectSignatureException.Data] в JSON и записывает в [JsonWriter].
     *
     * @param writer Поток вывода, куда будет записан JSON.
     * @param value_ Объект данных, который нужно сериализовать.
     * @throws NullPointerException если [value_] равен null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: IncorrectSignatureException.Data?
    ) {
        // Nulls need a nullSafe() wrapper. Without one, writing null fails here.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field is always written, in the same order as options.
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
        return "GeneratedJsonAdapter(IncorrectSignatureException.Data)"
    }
}
