// Stand-in for Moshi's JsonReader and JsonWriter members under the short names that the shrinker gave them and that
// this package's generated JSON adapters call (reader.c(), writer.o("name"), ...): each hands on to the real member.
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** [JsonReader.beginObject]. */
internal fun JsonReader.c() = beginObject()

/** [JsonReader.hasNext]. */
internal fun JsonReader.p(): Boolean = hasNext()

/** [JsonReader.selectName]. */
internal fun JsonReader.R(options: JsonReader.Options): Int = selectName(options)

/** [JsonReader.skipName]. */
internal fun JsonReader.T() = skipName()

/** [JsonReader.skipValue]. */
internal fun JsonReader.U() = skipValue()

/** [JsonReader.endObject]. */
internal fun JsonReader.o() = endObject()

/** [JsonWriter.beginObject]. */
internal fun JsonWriter.c(): JsonWriter = beginObject()

/** [JsonWriter.name]. */
internal fun JsonWriter.o(name: String): JsonWriter = name(name)

/** [JsonWriter.endObject]. */
internal fun JsonWriter.l(): JsonWriter = endObject()
