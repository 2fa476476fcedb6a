/*
 * Renders a receipt into a CheckOneFullBinding layout and turns button taps into ServiceEvent
 * values. The constructor hides the top layout and attaches three ReceiptClickListener instances,
 * one per button, which push events into the events stream. subscribe hands that stream to an
 * outside observer. accept then redraws the fields from each incoming model and rebuilds the
 * service list from scratch every time.
 */
package app.receipt

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.provider.ActivityProvider
import binding.BindingViewGroupHolder
import currency.CurrencyFormatter
import app.viewbinding.ViewBindingProperty
import ru.mirorio.dashboard.ribs.databinding.CheckOneFullBinding
import ru.mirorio.dashboard.ribs.databinding.ItemServiceCheckBinding

class ReceiptView(
    parentRibView: ui.host.ChatEventSource
) : BindingViewGroupHolder(), ReceiptBaseView {

    override val viewBinding: CheckOneFullBinding by ViewBindingProperty(parentRibView, CheckOneFullBinding::class.java, 1)

    private val moneyFormatter = CurrencyFormatter()
    /**
     * Each click listener emits into this stream, and subscribe registers observers on it through
     * m.
     */
    val events = va.d_2.create<ServiceEvent>()
    val stateConsumer = LoadingButtonsLock(this)

    /**
     * Property initializers above have already run, so events exists before any listener is
     * attached here.
     */
    init {
        viewBinding.run {
            topLayout.isVisible = false
            cancelClicker.setOnClickListener(ReceiptClickListener(this@ReceiptView, 0))
            sharedCheckButton.setOnClickListener(ReceiptClickListener(this@ReceiptView, 1))
            offlineCheckButton.setOnClickListener(ReceiptClickListener(this@ReceiptView, 2))
        }
    }

    override fun accept(viewModel: GalleViaResult) {
        viewBinding.run {
            topLayout.isVisible = viewModel.showTopLayout
            // When receipt is null, only the top layout's visibility changes, and every other view
            // keeps whatever the previous model set.
            viewModel.receipt?.let {
                (Glide.with(ActivityProvider.getContext(this@ReceiptView))
                    .load(it.qrCode)
                    .fitCenter() as RequestBuilder<Drawable>)
                    .into(checkQR)

                receiptId.text = it.receiptId
                receiptId.setTextColor(it.receiptIdColor)

                with(it.status) {
                    receiptItHint.text = statusText
                    // statusColor may be null, in which case the current text colour is kept.
                    statusColor?.let { color -> receiptItHint.setTextColor(color) }
                    // errorText is written even when the error view is hidden, so the text is
                    // already in place when isError turns true.
                    receiptError.isVisible = isError
                    receiptError.text = errorText
                }

                clientName.text = it.client.clientName
                clientDetailsLayout.isVisible = it.clientDetailsVisible
                innLayoutView.isVisible = it.client.hasInn
                foreignLayout.isVisible = it.client.isForeign
                clientINN.text = it.client.clientInn
                partnerLayout.isVisible = it.partner.isVisible
                partnerBank.text = it.partner.partnerName
                partnerINN.text = it.partner.partnerInn
                paymentDate.text = it.paymentDate
                // The amount uses the same CurrencyFormatter instance as every service row below.
                sumCheck.text = moneyFormatter.format(it.amount)
                cancelClicker.isVisible = it.cancelVisible
                cancelClicker.text = it.cancelText

                sharedCheckButton.isVisible = it.sharedButtonVisible
                sharedCheckButton.backgroundTintList = it.sharedButton.backgroundTint
                sharedCheckButton.setTextColor(it.sharedButton.textColor)
                offlineCheckButton.isVisible = it.offlineButtonVisible
                offlineCheckButton.text = it.offlineButtonText

                // Clearing first stops the list from growing; without it, each accept would append
                // another copy of every service row.
                serviceitems.removeAllViews()

                it.services.forEach {

                    // Each row is inflated with no parent and attachToParent false, then attached
                    // explicitly by addView below.
                    val serviceitem =
                        ItemServiceCheckBinding.inflate(
                            LayoutInflater.from(ActivityProvider.getContext(this@ReceiptView)),
                            null,
                            false
                        )

                    serviceitem.serviceText.text = it.name
                    serviceitem.serviceAmount.text = moneyFormatter.format(it.amount)

                    // Each row gets its own ServiceNameToggle built from that row's binding.
                    serviceitem.root.setOnClickListener(ServiceNameToggle(serviceitem))
                    serviceitems.addView(serviceitem.root)
                }
            }
        }
    }

    /**
     * Observers attach to the shared events stream that the click listeners push into.
     */
    override fun subscribe(p0: z9.o_2<in ServiceEvent>) {
        events.m(p0)
    }

}
