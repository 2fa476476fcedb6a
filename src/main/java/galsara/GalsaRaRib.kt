/*
 * Builds a screen from RibGalsaRaBinding with a toolbar and call and write buttons. On
 * construction it looks for an installed Telegram client, stores the found package name in
 * telegramAppConnector.text and shows the write button only if a client was found.
 * TelegramButtonListener later reads that text when the write button is tapped. accept sets the
 * toolbar title from a GalsaRaViewModel, and subscribe forwards event subscriptions to an internal
 * relay created for each instance.
 */
package galsara

import android.content.pm.PackageManager
import android.view.View
import androidx.viewbinding.ViewBinding
import binding.BindingGetterHolder as BindingViewGroupHolder
import app.viewbinding.ViewBindingProperty
import ui.host.ChatEventSource
import app.context2.ContextHolder
import ru.mirorio.account.ribs.databinding.RibGalsaRaBinding
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent

class GalsaRaRib(
        parentRibView: ChatEventSource,
        val telegramAppConnector: ContextHolder)
    : BindingViewGroupHolder(), PdfPayload, ActionsObservable
{
    private val parentView: EventRelay = EventRelay.create()
    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibGalsaRaBinding::class.java, 1)
    private val viewBinding by viewBindingDelegate

    init {
        with(viewBinding) {
            writeButton.setVisibility(
                with(telegramAppConnector.context) {
                    // The standard package is checked before the web variant, so with both
                    // installed text names the standard one; with neither, text keeps its previous
                    // value and the write button is hidden.
                    try {
                        packageManager.getPackageInfo("org.telegram.messenger", 0)
                        telegramAppConnector.text = "org.telegram.messenger"
                        View.VISIBLE
                    } catch (e: PackageManager.NameNotFoundException) {
                        try {
                            packageManager.getPackageInfo("org.telegram.messenger.web", 0)
                            telegramAppConnector.text = "org.telegram.messenger.web"
                            View.VISIBLE
                        } catch (e: PackageManager.NameNotFoundException) {
                            View.GONE
                        }
                    }
                }
            )
            callButton.setOnClickListener(TelegramButtonListener(this@GalsaRaRib, 0))
            writeButton.setOnClickListener(TelegramButtonListener(this@GalsaRaRib, 1))
        }
    }

    override fun accept(viewModel: Any?){
        // viewModel must be a GalsaRaViewModel; null or any other type makes this cast throw.
        with(viewModel as GalsaRaViewModel) {
            viewBinding.galsaRaToolbar.title = title
        }
    }

    override fun getBinding(): ViewBinding = viewBinding

    override fun subscribe(event: RibEvent) = parentView.subscribe(event)
}
