/*
 * Builds the view for one onboarding screen, chosen by the type code given at construction. invoke
 * maps each constant below to its view or rib class and passes each one the parent from the
 * ParentLifecycle.
 */
package solvavel

import app.feature3.ConfirmUploadingPhotoRib
import phone.input.PhoneInputRib
import photo.preview.PhotoPreviewRib
import app.state4.PromoCodeInputView
import app.underage.view.RefusalByUnderageUserView
import regioninput.view.RegionsView
import ui.host.ParentLifecycle
import ribview.RibViewFactory
import sms.input.SmsInputRib
import app.uploadphotos.UploadPhotoOfDocsRib

class SolvaVel(private val type: Int) : RibViewFactory<Any> {

    /**
     * Any code outside 0 to 6 falls through to RegionsView, the only branch that also receives the
     * lifecycle; for example, type 7 builds a RegionsView.
     */
    override fun invoke(rib: ParentLifecycle): Any = when (type) {
        REFUSAL_BY_UNDERAGE_USER -> RefusalByUnderageUserView(rib.parent)
        CONFIRM_UPLOADING_PHOTO -> ConfirmUploadingPhotoRib(rib.parent)
        UPLOAD_PHOTO_OF_DOC -> UploadPhotoOfDocsRib(rib.parent)
        PHOTO_PREVIEW -> PhotoPreviewRib(rib.parent)
        SMS_INPUT -> SmsInputRib(rib.parent)
        PHONE_INPUT -> PhoneInputRib(rib.parent)
        PROMO_CODE -> PromoCodeInputView(rib.parent)
        else -> RegionsView(rib.parent, rib.lifecycle)
    }

    companion object {
        const val REFUSAL_BY_UNDERAGE_USER = 0
        const val CONFIRM_UPLOADING_PHOTO = 1
        const val UPLOAD_PHOTO_OF_DOC = 2
        const val PHOTO_PREVIEW = 3
        const val SMS_INPUT = 4
        const val PHONE_INPUT = 5
        const val PROMO_CODE = 6
    }
}
