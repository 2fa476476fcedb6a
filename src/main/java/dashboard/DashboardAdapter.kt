package dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.mirorio.dashboard.ribs.databinding.ItemDashboardCommonBinding
import ru.mirorio.dashboard.ribs.databinding.ItemDashboardEdoWarningBinding
import ru.mirorio.dashboard.ribs.databinding.ItemDashboardFnsWarningBinding
import ru.mirorio.dashboard.ribs.databinding.ItemDashboardTitleBinding

/**
 * The dashboard's cards. Each [MessageType] has its row layout: a section title, a common card
 * (notifications, receipts, taxes, links: title, subtitle, icon), a signing warning (acts to sign,
 * the agreement to review) and the tax-service warning, drawn from its type alone.
 *
 * A tap on a [DashboardItem.clickable] card hands the card to [onSelect]; other cards take no taps.
 */
class DashboardAdapter(
    itemDiff: DiffUtil.ItemCallback<DashboardItem>,
    private val onSelect: (Any) -> Unit,
) : ListAdapter<DashboardItem, DashboardAdapter.CardHolder>(itemDiff) {

    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        MessageType.TITLE -> VIEW_TYPE_TITLE
        MessageType.ACTS_WARNING, MessageType.SELFEMPLOYED_AGREEMENT_WARNING -> VIEW_TYPE_SIGNING_WARNING
        MessageType.FNS_WARNING -> VIEW_TYPE_FNS_WARNING
        else -> VIEW_TYPE_COMMON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_TITLE -> ItemDashboardTitleBinding.inflate(inflater, parent, false)
            VIEW_TYPE_SIGNING_WARNING -> ItemDashboardEdoWarningBinding.inflate(inflater, parent, false)
            VIEW_TYPE_FNS_WARNING -> ItemDashboardFnsWarningBinding.inflate(inflater, parent, false)
            else -> ItemDashboardCommonBinding.inflate(inflater, parent, false)
        }
        return CardHolder(binding)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Set on every bind, so a recycled row reports the card it shows now.
        if (item.clickable) {
            holder.itemView.setOnClickListener { onSelect(item) }
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    /** One card's row, drawn through the binding of its layout. */
    class CardHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /** Every view is set on each bind, so a recycled row keeps nothing of its previous card. */
        fun bind(item: DashboardItem) {
            when (binding) {
                is ItemDashboardTitleBinding -> binding.title.text = item.title
                is ItemDashboardEdoWarningBinding -> {
                    binding.agreementSigningWarningTitle.text = item.title
                    binding.agreementSigningWarningSubtitle.text = item.subtitle
                    binding.agreementSigningWarningSubtitle.visibility =
                        if (item.subtitle == null) View.GONE else View.VISIBLE
                }
                is ItemDashboardCommonBinding -> {
                    binding.dashboardItemTitle.text = item.title
                    binding.dashboardSubtitle.text = item.subtitle
                    binding.dashboardSubtitle.visibility =
                        if (item.subtitle == null) View.GONE else View.VISIBLE
                    val iconRes = item.iconRes
                    if (iconRes == null) {
                        binding.dashboardIcon.setImageDrawable(null)
                        binding.dashboardIcon.visibility = View.GONE
                    } else {
                        binding.dashboardIcon.setImageResource(iconRes)
                        binding.dashboardIcon.visibility = View.VISIBLE
                    }
                    // The notifications card is clickable only while something is unread: then
                    // its badge shows.
                    binding.badge.visibility =
                        if (item.type == MessageType.NOTIFICATIONS && item.clickable) View.VISIBLE else View.GONE
                }
                // The tax-service warning has nothing to fill in.
                else -> Unit
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_COMMON = 1
        const val VIEW_TYPE_SIGNING_WARNING = 2
        const val VIEW_TYPE_FNS_WARNING = 3
    }
}
