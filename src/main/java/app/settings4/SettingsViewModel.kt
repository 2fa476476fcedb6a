package app.settings4

import app.settings3.SettingItem as Item

/**
 * Screen state that SettingsRib.accept applies in full on every call. settingsList is handed to
 * the adapter.
 */
data class ViewModel(
    val isLoading: Boolean, // Признак загрузки данных.
    val isBiometryAvailable: Boolean, // Признак доступности биометрии.
    val isBiometryEnabled: Boolean, // Признак активности свитча биометрии.
    val settingsList: ArrayList<Item>, // Список элементов.
    val appVersionText: String, // Надпись с версией приложения.
)
