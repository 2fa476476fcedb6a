/*
 * Resolves exactly one URI string to the VSK route; any other gives null.
 */
package app.notification.handlers

import app.root.PickerRequest as RouteRequest
import route.VskRoute

class VskUriHandler : Resolver {
	override fun resolve(uri: String): RouteRequest? {
		when(uri) {
			"exampleapp2://vsk" -> return RouteRequest(
					VskRoute, 2)
		}
		return null
	}
}
