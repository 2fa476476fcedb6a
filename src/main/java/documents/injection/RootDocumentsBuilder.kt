/*
 * Assembles the root documents node. build() creates a back stack that starts at
 * DocumentsListRoute, a DocumentsRouter that builds child screens through the suppliers, and a
 * DocumentsNode. The router and the node share that back stack and the relays held in the fields,
 * so child screens and the node communicate over the same relay instances.
 */
package documents.injection

import app.backstack.Backstack as BackStack
import app.model.ChildNode
import app.bytes.ComponentFactoryProvider
import app.di3.EdoRibBuilder as DocumentsChildRibs
import app.rib.nodes.ScreenNode as RootNode
import app.download.BuildParams
import app.relay.ActionsRibNews as Relay
import app.payload.RibBuilder
import state.SharedState

/**
 * Builds the root documents node with its back stack, router and interactor.
 */
class RootDocumentsBuilder(
    @JvmField val edoComponentFactoryProvider: ComponentFactoryProvider,
    @JvmField val rootEdoChildRibs: DocumentsChildRibs,
) : RibBuilder() {

    @JvmField
    val state = SharedState()

    /**
     * Each relay is created once per builder instance, so every node built by this builder shares
     * the same six relays.
     */
    @JvmField
    val documentsListNewsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    @JvmField
    val documentsListActionsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    @JvmField
    val documentsFiltersNewsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    @JvmField
    val documentsFiltersActionsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    @JvmField
    val filterSelectorNewsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    @JvmField
    val pdfViewerNewsSubject: Relay = androidx.compose.ui.graphics.f_2.o("create(...)")

    override fun build(buildParams: BuildParams): RootNode {
        val backStack = BackStack(DocumentsListRoute, buildParams)
        // The supplier modes pick these screens: the list (0) and filters (1) screen builders,
        // ConfirmationBuilder (0) for the filter selector, PdfViewerBuilder (0) and
        // LoadingLayoutBuilder (0).
        val routerFromProviders = DocumentsRouter(
            buildParams,
            backStack,
            ScreenComponentSupplier(edoComponentFactoryProvider, documentsListNewsSubject, documentsListActionsSubject, 0),
            ScreenComponentSupplier(edoComponentFactoryProvider, documentsFiltersNewsSubject, documentsFiltersActionsSubject, 1),
            NewsConsumerSupplier(filterSelectorNewsSubject, 0),
            RibNewsConsumerSupplier(rootEdoChildRibs, pdfViewerNewsSubject, 0),
            FirebaseTokenSupplier(rootEdoChildRibs, 0),
        )
        // The node receives the news relays and the actions relays of the list, filters and
        // selector screens; pdfViewerNewsSubject goes only to the router.
        val interactor = DocumentsNode(
            backStack,
            documentsListNewsSubject,
            documentsFiltersNewsSubject,
            filterSelectorNewsSubject,
            documentsListActionsSubject,
            documentsFiltersActionsSubject,
            buildParams,
            edoComponentFactoryProvider,
        )
        val address = listOf(state, routerFromProviders, interactor)
        return ChildNode(buildParams, null, address, "RootDocumentsBuilder", false)
    }
}
