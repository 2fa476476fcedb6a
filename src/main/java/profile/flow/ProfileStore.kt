/*
 * Wires the profile feature, creating its own actor, reducer and news publisher. Only the initial
 * state and bootstrapper come from outside.
 */
package profile.flow

import app.store.FeatureStore

class ProfileStore(
    initialState: ProfileState,
    val bootstrapper: ProfileBootstrapper
) : FeatureStore<ProfileState, ProfileWish, ProfileEffect, ProfileNews>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = ProfileWishMapper.IDENTITY,
    actor = ProfileActor(),
    reducer = ProfileReducer(),
    newsPublisher = ProfileNewsPublisher()
)
