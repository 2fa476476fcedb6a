package app.photoupload

/**
 * The photo confirmation feature's state as its node saves it: read from [interactor]'s feature
 * each time the node saves its state ([kind] is the first commit's shared provider's number, 14).
 */
class ConfirmUploadingPhotoStateProvider(
    private val interactor: ConfirmUploadingPhotoInteractor,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = interactor.feature.state
}
