package profile.list

/**
 * Модель данных для элемента списка профиля
 * 
 * @property type Тип раздела
 * @property title Заголовок элемента
 * @property subtitle Подзаголовок
 * @property iconRes ID ресурса иконки
 * @property hasBadge Флаг наличия бейджа
 */
class ProfileItem(
    val type: ProfileItemType,
    val title: String,
    description: String,
    iconResId: Int,
    val hasBadge: Boolean
) {
    val subtitle = description
    val iconRes = iconResId
}
