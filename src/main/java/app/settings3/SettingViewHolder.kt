/*
 * Binds one SettingItem into a settings list row. It sets the title, picks the icon image and tint
 * by whether the type is PHONE, shows the subtitle only when it is present, and sends row clicks
 * to the supplied listener along with the item. SettingsAdapter creates the holder from an
 * inflated binding and calls bind for each position.
 */
package app.settings3

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.selnotix.sol.R
import ru.mirorio.dashboard.ribs.databinding.ItemSettingBinding
import ru.selnotix.design.ViewUtils as ThemeUtils
import settings.SettingsElement as SettingType

/**
 * View Holder для отображения элемента настроек.
 * Использует [ItemSettingBinding] для связывания данных с UI.
 */
class SettingViewHolder(
    private val binding: ItemSettingBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SettingItem,
        onClickListener: (SettingItem) -> Unit,
    ) {
        binding.settingName.text = item.text
        val context = binding.root.context
        // Для телефона иконка вторичного цвета, для остальных — основного
        ImageViewCompat.setImageTintList(
            binding.settingIcon,
            ColorStateList.valueOf(
                ThemeUtils.resolveThemeAttr(
                    if (item.type == SettingType.PHONE) R.attr.graphicSecondary else R.attr.graphicPrimary,
                    context,
                ),
            ),
        )
        // PHONE rows show ic_info_sm, and every other type shows ic_right_small_sm, so icon and
        // tint are both chosen by the same PHONE check.
        if (item.type == SettingType.PHONE) {
            binding.settingIcon.setImageResource(R.drawable.ic_info_sm)
        } else {
            binding.settingIcon.setImageResource(R.drawable.ic_right_small_sm)
        }
        binding.settingSubtitle.apply {
            // GONE rather than INVISIBLE frees the space of a null subtitle, and a recycled row
            // that had a subtitle hides it again here.
            visibility = if (item.subtitle != null) View.VISIBLE else View.GONE
            text = item.subtitle
        }
        // Set again on every bind so a recycled holder reports the item it now shows, not the
        // earlier one.
        binding.root.setOnClickListener { onClickListener(item) }
    }

    companion object {
        /**
         * The only view type; onCreateViewHolder ignores viewType and always builds this holder.
         */
        const val viewType = 0 // Тип представления
    }
}
