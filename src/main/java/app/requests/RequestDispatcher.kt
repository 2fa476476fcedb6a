/*
 * Routes events to per-slot callback registries keyed by the group bits of a request code, and
 * serves as a Uri loader factory. The two constructors fill the same two fields with different
 * types, so dispatch and registerSlot need the registry constructor while i needs the Context one.
 * The wrong pairing fails on the casts.
 */
package app.requests

import android.content.Context
import android.net.Uri
import app.dispatch.CallbackRegistry
import s2.g0_2
import s2.y_2
import s2.z_2
import app.loader.c_2
import java.io.File
import java.io.Serializable

abstract class RequestDispatcher: z_2<Uri, Any> {
	val requestCodeRegistry: Any
	val pendingCallbacks: Serializable

	constructor(requestCodeRegistry: RequestCodeRegistry) {
		this.requestCodeRegistry = requestCodeRegistry
		pendingCallbacks = HashMap<Int, CallbackRegistry<ViewEvent, Any>>()
	}

	constructor(context: Context, dataClass: Class<Any>) {
		this.requestCodeRegistry = context
		this.pendingCallbacks = dataClass
	}

	/**
	 * Creates a registry only for a slot it has not seen, so the callback runs only on that slot's
	 * first event.
	 */
	fun registerSlot(slot: Int, callback: (() -> Unit)?) {
		if (slot !in pendingCallbacks as HashMap<Int, CallbackRegistry<ViewEvent, Any>>) {
			pendingCallbacks.set(slot, CallbackRegistry<ViewEvent, Any>())
			callback?.invoke()
		}
	}

	/**
	 * For example, index 0x1234 gives slot 0x1230 and offset 4.
	 */
	fun dispatch(index: Int, event: ViewEvent) {
		requestCodeRegistry as RequestCodeRegistry
		// The upper bits select the callback slot, the lowest bits the request within it.
		val slot = index and requestCodeRegistry.groupMask
		val offset = index and requestCodeRegistry.requestMask

		registerSlot(slot, DispatchAction(index, offset, slot, event))
		(pendingCallbacks as HashMap<Int, CallbackRegistry<ViewEvent, Any>>).getValue(slot)
			.dispatch(event)
	}

	override fun i(factory: g0_2): y_2<Uri, Any> =
		c_2(
			requestCodeRegistry as Context,
			factory.c(File::class.java, pendingCallbacks as Class<Any>),
			factory.c(Uri::class.java, pendingCallbacks),
			pendingCallbacks)
}
