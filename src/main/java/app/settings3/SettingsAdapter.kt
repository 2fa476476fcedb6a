package app.settings3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.LambdaRouter
import ru.mirorio.dashboard.ribs.databinding.ItemSettingBinding

/**
 * Адаптер для списка настроек.
 *
 * @param onClick Лямбда-функция, которая вызывается при клике на элемент списка.
 * Используется делегирование клика на [LambdaRouter].
 */
class SettingsAdapter(
    private val onClick: LambdaRouter,
) : ListAdapter<SettingItem, RecyclerView.ViewHolder>(SettingDiffCallback()) {
    // ID элемента — хэш-код объекта SettingItem
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    /**
     * The cast holds because onCreateViewHolder only ever builds SettingViewHolder; onClick is
     * handed to each bind as the row click handler.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as SettingViewHolder).bind(getItem(position), onClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches rows itself; passing parent still
        // applies its layout params.
        val binding = ItemSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SettingViewHolder(binding)
    }
}
