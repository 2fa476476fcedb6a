/*
 * Wires the signing feature: StateReducer applies effects to State and EffectHandler turns effects
 * into news Actions, with wishes and actions sharing DocumentSigningEvent.
 */
package app.signing2

import feature.FeatureStore

internal class DocumentSigningStore(
    initialState: State,
    val bootstrapper: SigningWishSource,
    actor: SigningConfirmationActor
) : FeatureStore<State, DocumentSigningEvent, DocumentSigningEvent, Effect, Action>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = WishIdentityFunction,
    actor = actor,
    reducer = StateReducer(),
    newsPublisher = EffectHandler()
)
