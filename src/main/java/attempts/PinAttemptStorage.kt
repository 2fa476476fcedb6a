package attempts

import android.content.SharedPreferences

/**
 * Where the PIN sign-in keeps its count of wrong PINs in a row (KEY_AUTH_BY_PIN_ATTEMPT_COUNT, which
 * pin.PinAuthManager.storeAttemptCount writes): the PIN service's own preferences.
 */
class PinAttemptStorage(val preferences: SharedPreferences)
