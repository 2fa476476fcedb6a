package app.upload

import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.observable.ActionsObservable
import solvavel.SolvaVel
import app.model.ChildNode as ComponentNode
import util.IntSlotLambda
import util.getStaticIndex

class PhotoUploadRibBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
    private val ribActionsObservable: ActionsObservable,
) : ChatHelpers() {

    /**
     * Each call creates a fresh OnboardingNode, but all of them share this builder's news consumer
     * and actions observable.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams = buildParams,
            componentFactory = SolvaVel(2),
            ribComponentInstaller = IntSlotLambda.listOf(
                OnboardingNode(
                    buildParams,
                    onboardingComponentFactoryProvider,
                    ribNewsConsumer,
                    ribActionsObservable
                )
            ),
            nodeTag = "UploadPhotoOfDocsScreenRibBuilder",
            inheritParentInjector = true
        )
    }

    companion object {
        /**
         * JPEG is listed under three spellings, image/jpeg, image/jpg and image/jpe, so each
         * variant is matched.
         */
        @JvmField
        val SUPPORTED_IMAGE_TYPES: List<String> = getStaticIndex("image/bmp", "image/jpeg", "image/png", "image/tiff", "image/jpg", "image/jpe")
    }
}
