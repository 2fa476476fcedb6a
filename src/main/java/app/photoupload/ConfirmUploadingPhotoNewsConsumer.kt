package app.photoupload

import app.news.NewsConsumer
import notificationrules.NotificationRulesNews
import notificationrules.NotificationRulesNoop
import notificationrules.PhotoUriNews

/**
 * Takes the photo confirmation feature's news for its [interactor] (the first commit's shared news
 * consumer's kind 9): a retake opens the file selector again ([OpenFileSelector]), an accepted
 * photo goes to the parent as [PhotoPicked].
 */
class ConfirmUploadingPhotoNewsConsumer(
    private val interactor: ConfirmUploadingPhotoInteractor,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : NewsConsumer {

    override fun accept(news: Any) {
        when (val message = news as NotificationRulesNews) {
            is NotificationRulesNoop -> interactor.ribNewsConsumer.accept(OpenFileSelector)
            is PhotoUriNews -> interactor.ribNewsConsumer.accept(PhotoPicked(message.photoUri))
        }
    }
}
