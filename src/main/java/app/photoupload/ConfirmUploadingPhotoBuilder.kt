package app.photoupload

import app.bytes.ComponentFactoryProvider
import app.model.ChildNode
import ribcommon.IntSlotLambda
import solvavel.SolvaVel
import chat.util.ChatHelpers
import app.news.NewsConsumer
import app.download.BuildParams

class ConfirmUploadingPhotoBuilder(
        private val componentFactoryProvider: ComponentFactoryProvider,
        private val ribNewsConsumer: NewsConsumer
) : ChatHelpers<ConfirmUploadingPhotoInteractor>() {

    override fun provideNode(buildParams: BuildParams) = ChildNode(
            buildParams,
            SolvaVel(1),
            IntSlotLambda.of(ConfirmUploadingPhotoInteractor(buildParams, componentFactoryProvider, ribNewsConsumer)),
            tag = "ConfirmUploadingPhotoScreenRibBuilder",
            showSelf = true
    )
}
