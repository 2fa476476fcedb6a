package route

import app.root.ResultPayload
import kotlinx.parcelize.Parcelize

/*
 * Where a push's click action or a deep link leads once the user is signed in: the root carries
 * the route (in a PickerRequest) until the session allows it to be opened.
 */

/**
 * The self-employed agreement that both sides have signed (push BothSidesSignedSelfEmployedAgreement).
 */
@Parcelize
object SelfEmployedAgreementRoute : ResultPayload()

/**
 * The tax-service synchronisation error (push FnsSyncError).
 */
@Parcelize
object FnsSyncErrorRoute : ResultPayload()

/**
 * The onboarding, where the user left it (push OnboardNotifications).
 */
@Parcelize
object OnboardingRoute : ResultPayload()

/**
 * The tax-service connection status (pushes about updated permissions and unregistration).
 */
@Parcelize
object FnsStatusRoute : ResultPayload()

/**
 * The partner insurance screen (deep link exampleapp2://vsk).
 */
@Parcelize
object VskRoute : ResultPayload()
