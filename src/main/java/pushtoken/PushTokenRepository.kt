package pushtoken

import authstore.AuthPreferences
import authstore.AuthTokenStore

class PushTokenRepository(
    sharedPreferences: AuthPreferences,
    val api: PushServiceApi
) {
    /**
     * The same preferences object, exposed only through the AuthTokenStore type.
     */
    val preferences: AuthTokenStore = sharedPreferences
}
