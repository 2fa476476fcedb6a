/*
 * Binds a TaxesViewModel onto a view-bound layout and exposes the screen's events as an
 * observable. init wires one TaxesClickListener per tappable view, each with its own index. accept
 * fills in texts and amounts and rebuilds the three info dialogs those listeners show. subscribe
 * forwards observers to the relay the listener writes to, so this class and TaxesClickListener
 * share the dialogs and the relay. accept must run before any of the first three info views is
 * tapped, or reading a lateinit dialog throws.
 */
package app.taxes

import android.view.View
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import currency.CurrencyFormatter
import dialog.ConfirmDialog
import java.math.BigDecimal
import app.provider.ActivityProvider
import app.observable.ActionsObservable
import io.reactivex.Observer
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import ru.selnotix.sol.R
import ru.mirorio.dashboard.ribs.databinding.BraroLinBinding
import ui.host.ChatEventSource

class TaxesRib(
    parentRibView: ChatEventSource
) : BindingViewGroupHolder(), TaxesView, ActionsObservable {
    /**
     * The binding is resolved through this delegate from the parent view source, and every
     * viewBinding access below goes through it.
     */
    private val viewBindingDelegate = ViewBindingProperty(parentRibView, BraroLinBinding::class.java, 1)
    private val viewBinding: BraroLinBinding by viewBindingDelegate

    private val moneyFormatter = CurrencyFormatter()
    val events: EventRelay = EventRelay.create()

    /**
     * These are assigned only in accept and read by TaxesClickListener; each accept replaces the
     * previous dialogs with new ones holding the new texts.
     */
    lateinit var currentMonthTaxInfoDialog: ConfirmDialog
    lateinit var currentMonthTakenInfoDialog: ConfirmDialog
    lateinit var previousMonthTotalInfoDialog: ConfirmDialog

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    /**
     * Indexes 0 to 3 match the branches in TaxesClickListener; the download button's 3 falls into
     * its else branch.
     */
    init {
        viewBinding.currentMonthTaxInfo.setOnClickListener(
            TaxesClickListener(this, 0)
        )
        viewBinding.currentMonthTakenInfo.setOnClickListener(
            TaxesClickListener(this, 1)
        )
        viewBinding.previousMonthTotalInfo.setOnClickListener(
            TaxesClickListener(this, 2)
        )
        viewBinding.downloadPaymentOrder.setOnClickListener(
            TaxesClickListener(this, 3)
        )
    }

    override fun accept(viewModel: TaxesViewModel) {
        with(viewModel) {
            viewBinding.taxesDescription.text = taxesDescription

            viewBinding.currentMonthTaxLabel.text = currentMonthTaxLabel
            viewBinding.currentMonthTax.text = formatAmount(currentMonthTax)
            // this@TaxesRib is needed because inside with(viewModel) a bare this is the view
            // model, not the rib.
            currentMonthTaxInfoDialog = ConfirmDialog(
                context = ActivityProvider.getContext(this@TaxesRib),
                titleText = currentMonthTaxInfoTitle,
                messageText = currentMonthTaxInfoMessage,
                doneText = ActivityProvider.getContext(this@TaxesRib).getString(R.string.taxes_info_cancel)
            )

            viewBinding.currentMonthTakenLabel.text = currentMonthTakenLabel
            viewBinding.currentMonthTaken.text = formatAmount(currentMonthTaken)
            currentMonthTakenInfoDialog = ConfirmDialog(
                context = ActivityProvider.getContext(this@TaxesRib),
                titleText = currentMonthTakenInfoTitle,
                messageText = currentMonthTakenInfoMessage,
                doneText = ActivityProvider.getContext(this@TaxesRib).getString(R.string.taxes_info_cancel)
            )

            viewBinding.previousMonthTotalLabel.text = previousMonthTotalLabel
            viewBinding.previousMonthTotal.text = formatAmount(previousMonthTotal)
            viewBinding.previousMonthTax.text = formatAmount(previousMonthTax)
            viewBinding.previousMonthDebt.text = formatAmount(previousMonthDebt)
            viewBinding.previousMonthPenalty.text = formatAmount(previousMonthPenalty)
            viewBinding.previousMonthTakenLabel.text = previousMonthTakenLabel
            viewBinding.previousMonthTaken.text = formatAmount(previousMonthTaken)
            previousMonthTotalInfoDialog = ConfirmDialog(
                context = ActivityProvider.getContext(this@TaxesRib),
                titleText = previousMonthTotalInfoTitle,
                messageText = previousMonthTotalInfoMessage,
                doneText = ActivityProvider.getContext(this@TaxesRib).getString(R.string.taxes_info_cancel)
            )

            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            viewBinding.downloadPaymentOrder.visibility = if (downloadPaymentOrderVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding.downloadPaymentOrder.text = downloadPaymentOrderButtonText
        }
    }

    /**
     * Goes through the Double's string form so the BigDecimal holds the short decimal: 0.1 becomes
     * 0.1 instead of the long binary expansion that BigDecimal(0.1) gives. Scientific forms such
     * as 1.0E7 are also accepted by this constructor.
     */
    private fun formatAmount(amount: Double) =
        moneyFormatter.format(BigDecimal(amount.toString()))

    /**
     * Observers receive whatever TaxesClickListener pushes into events, such as TaxUiEventDone.
     */
    override fun subscribe(observer: Observer<in Any>) {
        events.subscribe(observer)
    }
}
