/*
 * Wires the checks feature into a FeatureStore: wishes pass unchanged to the actor, and effects go
 * to the reducer, the post-processor and the news publisher.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import app.store.FeatureStore

internal class ChecksStore(
    initialState: ChecksScreenState,
    actor: ChecksActor,
    val bootstrapper: ChecksBootstrapper
) : FeatureStore<ChecksScreenState, ChecksScreenWish, ChecksEffect, NewsEvent>(
    initialState,
    bootstrapper,
    WishPassthrough,
    actor,
    ChecksReducer(),
    PostProcessor(),
    NewsPublisher()
)
