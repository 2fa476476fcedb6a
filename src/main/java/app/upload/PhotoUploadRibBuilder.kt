/*
 * Builds the photo upload screen node. Each node it builds gets a fresh OnboardingNode that shares
 * this builder's component factory provider, news consumer and actions observable.
 */
package app.upload

import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.upload.UploadPhotoOfDocsViewFactory as SolvaVel
import app.bytes.ComponentFactoryProvider
import app.model.ChildNode as ComponentNode
import functions.Lists as IntSlotLambda
import kotlin.collections.listOf as getStaticIndex

class PhotoUploadRibBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
    private val ribActionsObservable: ActionsObservable,
) : ChatHelpers() {

    override fun build(buildParams: BuildParams): ComponentNode {
        // The arguments follow ChildNode's order, so the trailing true sets
        // newRootOfChildBackStack, as the refusal builder does by name.
        return ChildNode(
            buildParams,
            SolvaVel(2),
            IntSlotLambda.listOf(
                OnboardingNode(
                    buildParams,
                    onboardingComponentFactoryProvider,
                    ribNewsConsumer,
                    ribActionsObservable
                )
            ),
            "UploadPhotoOfDocsScreenRibBuilder",
            true
        )
    }

    companion object {
        /**
         * MIME types accepted for photos; image/jpg and image/jpe are listed alongside image/jpeg.
         */
        @JvmField
        val SUPPORTED_IMAGE_TYPES: List<String> = getStaticIndex("image/bmp", "image/jpeg", "image/png", "image/tiff", "image/jpg", "image/jpe")
    }
}
