/*
 * Shows ProfileItem rows in a RecyclerView, diffing submitted lists with ProfileItemDiff and
 * inflating ItemProfileBinding into ProfileViewHolder. Rows are recycled, so each bind resets
 * subtitle visibility, title padding, badge, divider and click listener. A tap passes only the
 * item's type to onClick.
 */
package profile.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.input.show
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.mirorio.dashboard.ribs.databinding.ItemProfileBinding

class ProfileAdapter(
    private val onClick: (ProfileItemType) -> Unit
) : ListAdapter<ProfileItem, RecyclerView.ViewHolder>(ProfileItemDiff()) {

    /**
     * ProfileItem does not override hashCode, so the ID follows instance identity: a look-alike
     * item in a new list gets a new ID.
     */
    override fun getItemId(position: Int): Long {
        // Использование hash code как ID
        return getItem(position).hashCode().toLong()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProfileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns ProfileViewHolder, so this cast holds for every holder.
        val viewHolder = holder as ProfileViewHolder
        val item = getItem(position)
        // The final row, e.g. position 4 of 5 items, hides its divider.
        val isLast = position == itemCount - 1
        
        viewHolder.binding.apply {
            profileName.text = item.title
            
            // Подзаголовок - если пустой, скрываем его и задаём вертикальные отступы заголовка
            if (item.subtitle.isEmpty()) {
                profileSubtitle.isVisible = false
                profileName.setPadding(
                    profileName.paddingLeft,
                    ChatHelpers.dpToPx(4f),
                    profileName.paddingRight,
                    ChatHelpers.dpToPx(4f)
                )
            } else {
                // A recycled row gets the subtitle and the title's padding of its layout back.
                profileSubtitle.isVisible = true
                // This gives 12dp above the title and none below, against 4dp on each side when
                // the title stands alone.
                profileName.setPadding(profileName.paddingLeft, ChatHelpers.dpToPx(12f), profileName.paddingRight, 0)
            }
            
            profileSubtitle.text = item.subtitle
            profileIcon.setImageResource(item.iconRes)
            
            // Управление бейджем
            if (item.hasBadge) {
                profileBadge.show()
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                profileBadge.visibility = View.INVISIBLE
            }
            
            // Управление разделителем
            profileDivider.isVisible = !isLast
            
            // Обработчик клика по всему элементу
            root.setOnClickListener {
                // The listener is replaced on each bind, so a recycled row reports its current
                // item.
                onClick(item.type)
            }
        }
    }
}
