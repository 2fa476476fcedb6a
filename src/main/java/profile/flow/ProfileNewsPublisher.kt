/*
 * Each ProfileLoadedEffect yields ProfileNews, never null, so every load reaches news subscribers.
 */
package profile.flow

import kotlin.Function3 as MaterializerFunction

internal class ProfileNewsPublisher : MaterializerFunction<ProfileWish, ProfileEffect, ProfileState, ProfileNews> {

    override fun invoke(action: ProfileWish, effect: ProfileEffect, state: ProfileState): ProfileNews {
        return when (effect) {
            is ProfileLoadedEffect -> ProfileNews
        }
    }
}
