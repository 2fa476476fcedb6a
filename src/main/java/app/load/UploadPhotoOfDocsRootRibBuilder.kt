/*
 * Assembles the node for the photo-upload flow. It seeds one backstack with the upload screen and
 * gives that backstack to two parts: a router, which turns each route into a child screen, and an
 * UploadDocumentsNode, which drives the flow. Six news streams go both to the child builder
 * providers and to the node, which is how the node receives events from each child screen.
 */
package app.load

import app.bytes.ComponentFactoryProvider
import app.di3.MessagingHolder
import documents.injection.ScreenComponentSupplier
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.relay.ActionsRibNews
import app.news.NewsConsumer
import app.onboarding.FileSelectorRibBuilderProvider
import app.model.ChildNode as ComponentNode
import app.backstack.Backstack
import app.payload.RibBuilder as ChatHelpers

class UploadPhotoOfDocsRootRibBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val rootOnboardingChildRibs: MessagingHolder,
    private val ribNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * Each stream is created once per builder instance, so every build call on the same builder
     * shares these six streams.
     */
    private val fileSelectorNewsObservable: ActionsRibNews = ActionsRibNews.create()
    private val uploadPhotoOfDocsNewsObservable: ActionsRibNews = ActionsRibNews.create()
    private val documentsNewsObservable: ActionsRibNews = ActionsRibNews.create()
    private val cameraNewsObservable: ActionsRibNews = ActionsRibNews.create()
    private val photoPreviewNewsObservable: ActionsRibNews = ActionsRibNews.create()
    private val confirmUploadingPhotoNewsObservable: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // Throws ClassCastException if the build payload is not a LoadResult.
        val screenRoute = UploadPhotoOfDocsScreen(buildParams.payload as LoadResult)
        // Passed to both the router and the node, so they share one routing stack that starts with
        // the upload screen.
        val backstack = Backstack(screenRoute, buildParams)
        // The upload screen supplier receives two streams: its own and the documents stream. Each
        // other provider gets one stream, and the node gets all six.
        return ChildNode(
            buildParams,
            null,
            listOf(
                UploadPhotoOfDocsRouter(
                    buildParams,
                    backstack,
                    FileSelectorRibBuilderProvider(3, rootOnboardingChildRibs, fileSelectorNewsObservable),
                    ScreenComponentSupplier(onboardingComponentFactoryProvider, uploadPhotoOfDocsNewsObservable, documentsNewsObservable, 9),
                    AddressBuilderProvider(onboardingComponentFactoryProvider, photoPreviewNewsObservable, 20),
                    AddressBuilderProvider(onboardingComponentFactoryProvider, confirmUploadingPhotoNewsObservable, 21),
                    AddressBuilderProvider(onboardingComponentFactoryProvider, cameraNewsObservable, 19),
                ),
                UploadDocumentsNode(
                    backstack,
                    uploadPhotoOfDocsNewsObservable,
                    fileSelectorNewsObservable,
                    cameraNewsObservable,
                    photoPreviewNewsObservable,
                    confirmUploadingPhotoNewsObservable,
                    ribNewsConsumer,
                    documentsNewsObservable,
                    buildParams,
                    onboardingComponentFactoryProvider
                )
            ),
            "UploadPhotoOfDocsRootRibBuilder",
            false
        )
    }
}
