package app.edo.signing

import app.acts.ActsListFactory
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import app.signing.RibSigningConfirmationBuilder
import javax.inject.Provider
import loading.LoadingLayoutBuilder
import registration.confirmbysms.RibConfirmBySmsBuilder

/**
 * Builds the document signing root that the dashboard container opens for a [signing2.Signing]
 * (the user's profile and what to sign): its router ([SigningRouter]: the loading layout, the acts
 * list, a document's signing confirmation, the SMS code, the PDF viewer) and its node
 * ([EdoRibNode]: the documents feature, which picks the first screen, and its children's news)
 * share one back stack. The node tells [edoRibNewsConsumer] when the root is done
 * ([signing.SigningUpdate]) and takes the container's actions from [edoRibActionsObservable].
 */
class RootSigningBuilder(
    private val edoComponentFactoryProvider: ComponentFactoryProvider,
    private val rootEdoChildRibs: EdoRibBuilder,
    private val edoRibNewsConsumer: NewsConsumer,
    private val edoRibActionsObservable: ActionsObservable,
) : RibBuilder() {

    /** The children's news: each child's builder publishes to its relay, the node listens. */
    val actsListNews: ActionsRibNews = ActionsRibNews.create()
    val signingConfirmationNews: ActionsRibNews = ActionsRibNews.create()
    val confirmBySmsNews: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ChildNode {
        val backstack = Backstack(EmptyRoute, buildParams)
        // The SMS code screen runs on the registration's component, as at sign-in.
        val registrationScope = (rootEdoChildRibs.messaging.d as AppComponent).registrationScope.value
        return ChildNode(
            buildParams,
            null,
            listOf(
                SigningRouter(
                    buildParams,
                    backstack,
                    Provider { ActsListFactory(actsListNews) },
                    Provider { RibSigningConfirmationBuilder(edoComponentFactoryProvider, signingConfirmationNews) },
                    Provider { pdfviewer.PdfViewerBuilder() },
                    Provider { RibConfirmBySmsBuilder(registrationScope, confirmBySmsNews) },
                    Provider { LoadingLayoutBuilder() },
                ),
                EdoRibNode(
                    buildParams,
                    backstack,
                    edoComponentFactoryProvider,
                    edoRibNewsConsumer,
                    edoRibActionsObservable,
                    actsListNews,
                    signingConfirmationNews,
                    confirmBySmsNews,
                ),
            ),
            "RootSigningBuilder",
            false,
        )
    }
}
