/*
 * Supplies either the PDF viewer or the SMS confirmation builder, and both are wired to the same
 * news consumer. Modes 0 and 1 build identical PdfViewerBuilder instances whose dependencies field
 * is set to newsConsumer. Any other mode builds the confirmation rib instead.
 */
package documents.injection

import registration.confirmbysms.RibConfirmBySmsBuilder
import app.di3.AppComponent
import app.di3.EdoRibBuilder as DocumentsChildRibs
import io.reactivex.functions.Consumer
import javax.inject.Provider
import pdfviewer.PdfViewerBuilder
import app.relay.ActionsRibNews as Relay

/**
 * Provides a child builder of the root documents rib; [mode] selects which one.
 */
class RibNewsConsumerSupplier(
    @JvmField val rootRibs: DocumentsChildRibs,
    newsConsumer: Relay,
    @JvmField val mode: Int,
) : Provider<Any> {

    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    override fun get(): Any {
        return when (mode) {
            0 -> PdfViewerBuilder().apply {
                dependencies = newsConsumer
            }
            1 -> PdfViewerBuilder().apply {
                dependencies = newsConsumer
            }
            else -> {
                // Requires rootRibs.messaging.d to be an AppComponent, or the cast throws; the
                // builder then receives that component's registration scope value.
                val component = (rootRibs.messaging.d as AppComponent).registrationScope.value
                RibConfirmBySmsBuilder(component, app.news.NewsConsumer { newsConsumer.accept(it) })
            }
        }
    }
}
