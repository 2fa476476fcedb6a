package documents.injection

import registration.confirmbysms.RibConfirmBySmsBuilder
import app.di3.AppComponent
import edo.ConfirmBySmsDependencies
import edo.DocumentsChildRibs
import io.reactivex.functions.Consumer
import javax.inject.Provider
import pdfviewer.PdfViewerBuilder
import com.jakewharton.rxrelay2.Relay

/**
 * Provides a child builder of the root documents rib; [mode] selects which one.
 */
class RibNewsConsumerSupplier(
    @JvmField val rootRibs: DocumentsChildRibs,
    newsConsumer: Relay<Any>,
    @JvmField val mode: Int,
) : Provider<Any> {

    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    override fun get(): Any {
        // Modes 0 and 1 both build a PdfViewerBuilder wired to the news consumer; any other mode
        // builds the SMS confirmation builder.
        return when (mode) {
            0 -> PdfViewerBuilder().apply {
                dependencies = newsConsumer
            }
            1 -> PdfViewerBuilder().apply {
                dependencies = newsConsumer
            }
            else -> {
                // Throws ClassCastException if the component is not an AppComponent or its queue
                // value is not ConfirmBySmsDependencies.
                val component = (rootRibs.messagingHandler.component as AppComponent).queue.value as ConfirmBySmsDependencies
                RibConfirmBySmsBuilder(component, newsConsumer)
            }
        }
    }
}
