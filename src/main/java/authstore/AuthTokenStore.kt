/*
 * Keeps the refresh, logout and push tokens and two block timestamps, each as a property backed by
 * a SharedPreferences entry under a fixed key.
 */
package authstore

import android.content.SharedPreferences
import app.settings5.longPreference
import app.settings5.stringPreference

/**
 * Хранилище токенов
 */
class AuthTokenStore(preferences: SharedPreferences) : TokenStorage {
    override var refreshToken: String? by preferences.stringPreference("REFRESH_TOKEN")
    override var logoutToken: String? by preferences.stringPreference("LOGOUT_TOKEN")
    /**
     * The empty-string default keeps this property non-null before any token is stored.
     */
    override var pushDeviceToken: String by preferences.stringPreference("DEVICE_TOKEN", "")
    /**
     * Reads 0L until a block timestamp has been stored.
     */
    override var authByPasswordBlockTimestamp: Long by preferences.longPreference("PASSWORD_BLOCK_TIMESTAMP", 0L)
    var codewordTimeoutEndMillis: Long by preferences.longPreference("CODEWORD_BLOCK_TIMESTAMP", 0L)
}
