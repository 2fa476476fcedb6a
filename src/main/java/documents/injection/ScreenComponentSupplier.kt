package documents.injection

import addressinput.AddressInputScreenBuilder
import app.bankinput.BankDataInputRootNode
import app.bytes.ComponentFactoryProvider
import dashboard.rib.DashboardRibBuilder
import app.filters.DocumentsFiltersBuilder
import documentslist.DocumentsListBuilder
import io.reactivex.functions.Consumer
import javax.inject.Provider
import bankinput.BankDataInputBuilder
import io.reactivex.Observable
import com.jakewharton.rxrelay2.Relay
import app.requisites.RequisitesBuilder
import app.settings2.SettingsRibBuilder
import brarolin.BraroLinBuilder
import app.upload.PhotoUploadRibBuilder

/**
 * Provides a screen builder; [mode] selects which one is created.
 */
class ScreenComponentSupplier(
    @JvmField val edoComponentFactoryProvider: ComponentFactoryProvider,
    newsConsumer: Relay<Any>,
    actionsObservable: Relay<Any>,
    @JvmField val mode: Int,
) : Provider<Any> {

    /**
     * A Relay is held here through its Consumer type and the second relay through its Observable
     * type below.
     */
    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    @JvmField
    val actionsObservable: Observable<Any> = actionsObservable

    override fun get(): Any {
        // Modes 0–8 each select one builder. Any other value, negatives included, falls through to
        // PhotoUploadRibBuilder, so an out-of-range mode never throws. Every get() call creates a
        // new builder that shares the same two relays.
        return when (mode) {
            0 -> DocumentsListBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            1 -> DocumentsFiltersBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            2 -> RequisitesBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            3 -> DashboardRibBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            4 -> SettingsRibBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            5 -> BraroLinBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            6 -> AddressInputScreenBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            7 -> BankDataInputBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            8 -> BankDataInputRootNode(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            else -> PhotoUploadRibBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
        }
    }
}
