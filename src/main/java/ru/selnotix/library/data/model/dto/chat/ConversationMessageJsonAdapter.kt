/*
 * Reads and writes ConversationMessage JSON through an event adapter and a nullable
 * ConversationDto adapter. While reading, a bit mask records which parameters that have defaults
 * were actually supplied, and bit 0 stands for event. If event was present, the normal constructor
 * is called. Otherwise the synthetic defaults constructor is looked up once by reflection, cached
 * in a volatile field and called with the mask, so Kotlin fills in the Unknown default.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ConversationEvent as ChatEvent
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.selnotix.library.data.model.dto.conversation.ConversationDto
import com.squareup.moshi.internal.Util

class ConversationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationMessage>() {
	private val options: Options = Options.of("event", "data")

	private val eventAdapter: JsonAdapter<ChatEvent> =
			moshi.adapter(ChatEvent::class.java, emptySet(), "event")

	private val dataAdapter: JsonAdapter<ConversationDto?> =
			moshi.adapter(ConversationDto::class.java, emptySet(), "data")

	@Volatile private var constructorRef: Constructor<ConversationMessage>? = null

	override fun fromJson(reader: JsonReader): ConversationMessage {
		var event: ChatEvent? = null
		var data: ConversationDto? = null
		// The mask starts with every bit set, and a set bit means that parameter still needs its
		// default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					event = eventAdapter.fromJson(reader)
					// An explicit JSON null for event is rejected here, because the default
					// applies only when the key is missing.
					if (event == null) {
						throw Util.unexpectedNull("event", "event", reader)
					}

					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					data = dataAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, with event present mask0 becomes 0xfffffffe (-2); without event it stays -1
		// and the reflective path is taken.
		if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return ConversationMessage(
					event = event as ChatEvent,
					data = data
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			var localConstructor: Constructor<ConversationMessage>? = this.constructorRef
			if (localConstructor === null) {
				localConstructor = ConversationMessage::class.java.getDeclaredConstructor(ChatEvent::class.java,
						ConversationDto::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
				// Two threads may both do the lookup, but they find the same constructor, so the
				// unlocked volatile write is harmless.
				constructorRef = localConstructor
			}
			return localConstructor.newInstance(
					event,
					data,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: ConversationMessage?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("event")
		eventAdapter.toJson(writer, value_.event)
		writer.name("data")
		dataAdapter.toJson(writer, value_.data)
		writer.endObject()
	}

	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("ConversationMessage").append(')')
		}
}
