package app.push

import android.content.SharedPreferences
import app.settings5.booleanPreference

/**
 * Хранит признак того, что разрешение на пуш-уведомления уже запрашивалось.
 * */
class PushPermissionStore(prefs: SharedPreferences) : PushPermissionRepository {
  /**
   * Kept in SharedPreferences under PUSH_PERMISSION_REQUEST, so the flag survives restarts of the
   * app.
   */
  override var pushPermissionWasRequested: Boolean by prefs.booleanPreference("PUSH_PERMISSION_REQUEST")
}
