package app.settings3

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback для вычисления различий между элементами в списке настроек.
 * Используется вместе с RecyclerView для оптимизации обновлений списка.
 */
class SettingDiffCallback : DiffUtil.ItemCallback<SettingItem>() {

    /**
     * Проверяет, представляют ли два объекта [SettingItem] один и тот же элемент.
     * Сравнение производится через [equals].
     */
    override fun areItemsTheSame(
        oldItem: SettingItem,
        newItem: SettingItem,
    ) = oldItem == newItem

    /**
     * Проверяет, одинаковые ли данные у двух элементов.
     * Сравнение производится только по полю [SettingItem.type].
     */
    override fun areContentsTheSame(
        oldItem: SettingItem,
        newItem: SettingItem,
    ) = oldItem.type == newItem.type
}
