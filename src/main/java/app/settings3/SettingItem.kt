package app.settings3

import settings.SettingsElement as SettingType

/**
 * Модель данных для представления элемента настроек.
 *
 * @param type Тип элемента [SettingType], определяющий его поведение и внешний вид.
 * @param text Основной текст элемента (заголовок).
 * @param subtitle Дополнительный текст (подзаголовок), который может быть `null`.
 *
 */
class SettingItem(
    val type: SettingType,  // Тип элемента (например, телефон)
    val text: String,       // Основной текст
    val subtitle: String?,  // Дополнительный текст (может быть null)
)
