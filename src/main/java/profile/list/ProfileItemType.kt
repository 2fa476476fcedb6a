package profile.list

/**
 * Раздел, который открывает элемент меню профиля: реквизиты, документы (архив и подписание),
 * настройки, личные документы (справки), условия сервиса.
 */
enum class ProfileItemType {
    REQUISITES,
    DOCUMENTS,
    SETTINGS,
    PERSONAL_DOCS,
    SERVICE_TERMS
}
