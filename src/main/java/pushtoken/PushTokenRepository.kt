/*
 * Holds the push service API together with the auth token store, exposed as preferences.
 */
package pushtoken

import authstore.AuthTokenStore as AuthPreferences
import authstore.AuthTokenStore

class PushTokenRepository(
    sharedPreferences: AuthPreferences,
    val api: PushServiceApi
) {
    val preferences: AuthTokenStore = sharedPreferences
}
