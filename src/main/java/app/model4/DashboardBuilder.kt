package app.model4

import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import javax.inject.Provider
import loading.LoadingLayoutBuilder
import zalralia.ListEvent
import zalralia.ZalraLiaBuilder
import zalralia.ZalraLiaNews

/**
 * Builds the legal documents root, which the profile container opens for its personal documents
 * and service terms sections ([LegalDocsPayload] names which): [RoutingBuilderFactory] shows the
 * section's list in a sheet, the year dialog and the loading layout, and [LegalDocsInteractor]
 * downloads the certificates. Its news to the profile go to [rootLegalDocsNewsConsumer].
 */
class DashboardBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    @Suppress("unused") private val rootDashboardChildRibs: EdoRibBuilder,
    private val rootLegalDocsNewsConsumer: NewsConsumer,
) : RibBuilder() {

    /**
     * The relays between the interactor and its children: the list's news and the actions sent to
     * it, and the year dialog's news.
     */
    private val zalraLiaNewsRelay: ActionsRibNews = ActionsRibNews.create()
    private val zalraLiaActionsRelay: ActionsRibNews = ActionsRibNews.create()
    private val docsYearSelectorNewsRelay: ActionsRibNews = ActionsRibNews.create()

    @Suppress("UNCHECKED_CAST")
    override fun build(buildParams: BuildParams): ScreenNode {
        // The router and the interactor share the stack; the bootstrapper's news puts the
        // section's list in place of the empty start.
        val backstack = Backstack(RalreZaConfiguration, buildParams)
        return ChildNode(
            buildParams = buildParams,
            viewHost = null,
            plugins = listOf(
                RoutingBuilderFactory(
                    buildParams,
                    backstack,
                    Provider<RibBuilder> {
                        ZalraLiaBuilder(
                            zalraLiaNewsRelay as Consumer<ZalraLiaNews>,
                            zalraLiaActionsRelay as ObservableSource<ListEvent>,
                        )
                    },
                    docsYearSelectorNewsRelay,
                    Provider<RibBuilder> { LoadingLayoutBuilder() },
                ),
                LegalDocsInteractor(
                    buildParams,
                    backstack,
                    dashboardComponentFactoryProvider,
                    rootLegalDocsNewsConsumer,
                    zalraLiaNewsRelay,
                    zalraLiaActionsRelay,
                    docsYearSelectorNewsRelay,
                ),
            ),
            name = "DashboardBuilder",
            newRootOfChildBackStack = false,
        )
    }
}
