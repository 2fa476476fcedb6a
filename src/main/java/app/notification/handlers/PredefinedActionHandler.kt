/*
 * Recognises one notification click action per type code, chosen at construction, and returns its
 * fixed route. Codes 4 and 5 share a route, and any unknown code behaves like 0.
 */
package app.notification.handlers

import app.root.OpenDocument as DocumentSignRoute
import route.FnsStatusRoute
import route.FnsSyncErrorRoute
import route.OnboardingRoute
import app.root.PickerRequest as RouteRequest
import route.SelfEmployedAgreementRoute

class PredefinedActionHandler(val type: Int) : RequestFactory {
	
	private val actions = when(type) {
		0 -> listOf("BothSidesSignedSelfEmployedAgreement")
		1 -> listOf("SelfEmployedDocumentSignReminder")
		2 -> listOf("FnsSyncError")
		3 -> listOf("OnboardNotifications")
		4 -> listOf("FnsPermissionUpdateNotifications")
		5 -> listOf("FnsUnregistrationNotifications")
		else -> listOf("BothSidesSignedSelfEmployedAgreement")
	}
	
	override fun create(clickAction: String, data: Map<String, String>): RouteRequest? {
		when(type) {
			0 -> if(actions.contains(clickAction)) return RouteRequest(
					SelfEmployedAgreementRoute, 2)
			1 -> {
				if(actions.contains(clickAction)) {
					// The sign reminder needs a DocumentId: with the matching action but no id,
					// create returns null.
					val id = data["DocumentId"] ?: return null
					return RouteRequest(
							DocumentSignRoute(id), 2)
				}
			}
			2 -> if(actions.contains(clickAction)) return RouteRequest(
					FnsSyncErrorRoute, 2)
			3 -> if(actions.contains(clickAction)) return RouteRequest(
					OnboardingRoute, 2)
			4 -> if(actions.contains(clickAction)) return RouteRequest(
					FnsStatusRoute, 2)
			5 -> if(actions.contains(clickAction)) return RouteRequest(
					FnsStatusRoute, 2)
			else -> return if(actions.contains(clickAction)) RouteRequest(SelfEmployedAgreementRoute, 2) else null
		}
		// Reached when the action does not match the type's name, for example type 2 with
		// OnboardNotifications.
		return null
	}
}
