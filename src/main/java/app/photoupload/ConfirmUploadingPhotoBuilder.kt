/*
 * Creates the photo-confirmation node whenever build is called: the ChildNode gets the build
 * params, a SolvaVel view factory and a ConfirmUploadingPhotoInteractor built from the same params
 * plus the injected component provider and news consumer.
 */
package app.photoupload

import app.bytes.ComponentFactoryProvider
import app.model.ChildNode
import functions.Lists as IntSlotLambda
import app.photoupload.ConfirmUploadingPhotoViewFactory as SolvaVel
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.download.BuildParams

class ConfirmUploadingPhotoBuilder(
        private val componentFactoryProvider: ComponentFactoryProvider,
        private val ribNewsConsumer: NewsConsumer
) : ChatHelpers() {

    override fun build(buildParams: BuildParams) = ChildNode(
            buildParams,
            SolvaVel(1),
            IntSlotLambda.of(ConfirmUploadingPhotoInteractor(buildParams, componentFactoryProvider, ribNewsConsumer)),
            name = "ConfirmUploadingPhotoScreenRibBuilder",
            newRootOfChildBackStack = true
    )
}
