/*
 * Reads and writes SenderDto as a JSON object with Moshi. fromJson walks the object's keys and
 * matches each against options by index. It hands each value to one of three delegate adapters and
 * skips unknown keys. A bit mask records whether "type" was seen: if it was, the primary
 * constructor is called; if not, a reflective constructor that takes the mask lets the data class
 * default fill type. toJson writes all seven keys in a fixed order.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.protocol.EntityType

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "LocalVariableName", "NAME_SHADOWING", "SpellCheckingInspection")
internal class SenderDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SenderDto>() {
  /**
   * Each name's position is its branch number in fromJson, so reordering these names means
   * renumbering those branches.
   */
  private val options: Options = Options.of("id", "name", "available_name", "avatar_url", "type",
      "availability_status", "thumbnail")

  /**
   * The boxed Long type lets a JSON null read back as null for id.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * This one String adapter serves all five string fields; "name" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val typeAdapter: JsonAdapter<EntityType> = moshi.adapter(EntityType::class.java,
      emptySet(), "type")

  /**
   * Holds the defaults constructor once it has been looked up, so later calls reuse it; a race
   * between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SenderDto>? = null

  /**
   * Capacity 31 is exactly the length of the returned label.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SenderDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): SenderDto {
    var id: Long? = null
    var name: String? = null
    var availableName: String? = null
    var avatarUrl: String? = null
    var type: EntityType? = null
    var availabilityStatus: String? = null
    var thumbnail: String? = null
    // -1 sets every bit. Bit 4 (0x10) stands for the type parameter, and a set bit tells the
    // defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
        }

        1 -> {
          name = stringAdapter.fromJson(reader)
        }

        2 -> {
          availableName = stringAdapter.fromJson(reader)
        }

        3 -> {
          avatarUrl = stringAdapter.fromJson(reader)
        }

        4 -> {
          // An explicit JSON null for type throws here instead of taking the default; only a
          // missing key yields EntityType.Contact.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0x00000010.inv()
        }

        5 -> {
          availabilityStatus = stringAdapter.fromJson(reader)
        }

        6 -> {
          thumbnail = stringAdapter.fromJson(reader)
        }

        -1 -> {
          /*
           * Unknown name, skip it.
           */
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 cleared, the state after type was read. Example: {"id":5}
    // leaves mask at -1, so the else branch passes -1 and type becomes EntityType.Contact.
    if (mask == 0xffffffef.toInt()) {
      // Non-null value `type` was found.
      return SenderDto(
        id = id,
        name = name,
        availableName = availableName,
        avatarUrl = avatarUrl,
        type = type as EntityType,
        availabilityStatus = availabilityStatus,
        thumbnail = thumbnail
      )
    } else {
      val localConstructor = constructorRef
      // The parameter list is the seven fields in declaration order, then the Int mask and the
      // marker type. If it stops matching SenderDto, getDeclaredConstructor throws
      // NoSuchMethodException.
      val constructor = localConstructor ?: SenderDto::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, EntityType::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      } 
      return constructor.newInstance(
        id,
        name,
        availableName,
        avatarUrl,
        type,
        availabilityStatus,
        thumbnail,
        mask,
        null
      )
    }
  }

  /**
   * Null fields are still named here; the writer's serializeNulls setting decides whether those
   * keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: SenderDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("available_name")
    stringAdapter.toJson(writer, value_.availableName)
    writer.name("avatar_url")
    stringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("availability_status")
    stringAdapter.toJson(writer, value_.availabilityStatus)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
