/*
 * Turns the single profile wish into ProfileLoadedEffect, emitted once. It does not read the state
 * or the profile data.
 */
package profile.flow

import io.reactivex.Observable

internal class ProfileActor
    : (ProfileState, ProfileWish) -> Observable<ProfileEffect> {

    override fun invoke(state: ProfileState, action: ProfileWish): Observable<ProfileEffect> =
        when (action) {
            is LoadProfileWish -> Observable.just(ProfileLoadedEffect)
        }
}
