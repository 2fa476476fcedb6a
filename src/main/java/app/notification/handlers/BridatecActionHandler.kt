/*
 * Turns the chat click action into a chat route with the payload's conversation id, which may be
 * null. It turns the chat URI into a chat route with an empty id.
 */
package app.notification.handlers

import app.root.OpenChat as ChatRoute
import app.root.PickerRequest as RouteRequest

class BridatecActionHandler : RequestFactory, Resolver {
	
	override fun create(clickAction: String, data: Map<String, String>): RouteRequest? = when(clickAction) {
		"BridatecMessage" -> RouteRequest(
				ChatRoute(data["bridatec_sdk/conversation_id"]), 2)
		else -> null
	}
	
	override fun resolve(uri: String): RouteRequest? = when(uri) {
		"exampleapp://chat" -> RouteRequest(
				ChatRoute(""), 2)
		else -> null
	}
}
