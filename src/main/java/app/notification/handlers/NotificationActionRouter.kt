/*
 * Dispatches click actions and URIs to the handlers given at construction, sorted by interface.
 * Each lookup asks the handlers in list order and returns the first non-null route, or null when
 * none matches.
 */
package app.notification.handlers

import app.tags.Tagged
import wiring.NotificationSender as MessageSender
import wiring.NotificationSender
import app.root.PickerRequest as RouteRequest

class NotificationActionRouter(
	notificationMessageSender: NotificationSender,
	handlers: List<Any>
) : Resolver, Tagged, RequestFactory {
	
	private val notificationMessageSender: MessageSender = notificationMessageSender
	
	private val tag: String = "IntentHandler"
	
	/**
	 * A handler implementing both interfaces lands in both lists; one implementing neither is
	 * dropped.
	 */
	private val uriHandlers = handlers.filterIsInstanceTo(ArrayList<Resolver>())
	private val clickActionHandlers = handlers.filterIsInstanceTo(ArrayList<RequestFactory>())
	
	override fun create(clickAction: String, data: Map<String, String>): RouteRequest? {
		for(handler in clickActionHandlers) {
			val action = handler.create(clickAction, data)
			if(action != null) return action
		}
		return null
	}
	
	override fun resolve(uri: String): RouteRequest? {
		for(handler in uriHandlers) {
			val action = handler.resolve(uri)
			if(action != null) return action
		}
		return null
	}
	
	override fun getTag(): String = tag
}
