package app.signing2

import feature.FeatureStore

/**
 * Wishes pass through unchanged. Each effect goes to both the reducer and the effect handler.
 */
internal class DocumentSigningStore(
    initialState: State,
    val bootstrapper: SigningWishSource,
    actor: SigningConfirmationActor
) : FeatureStore<Event, WishIdentity, Reference, State, Wish, Effect, Action>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishTransformer = WishIdentityFunction,
    actor = actor,
    reducer = StateReducer(),
    effectHandler = EffectHandler()
)
