/*
 * Turns each UI event from the upload-photos screen into a documents wish. Fields the event
 * carries, such as the checked flag, switch value, type, title and subtitle, are copied into the
 * wish. Events without data map to singleton wishes. Any other UiEvent subtype throws
 * NoWhenBranchMatchedException.
 */
package attach.docs.ui

import app.documents6.Cancel as BackWish
import app.documents6.ResidencePermitChanged as BooleanBox
import app.documents6.SubmitDocs as ContinueWish
import app.documents6.DocumentHeader
import app.documents6.ReplaceTypeWish
import app.documents6.SelectTypeWish
import app.documents6.SimpleHeader
import app.documents6.Refresh as SupportWish
import app.documents6.UsePassportChanged as SwitchWish
import app.documents6.Header as Wish
import app.uploadphotos.AddPhotoClicked
import app.uploadphotos.BackClicked
import app.uploadphotos.ButtonDeleteClicked
import app.uploadphotos.ContinueClicked
import app.uploadphotos.DeletePhoto
import app.uploadphotos.DocTypeSelected
import app.uploadphotos.ReuploadClicked as SupportClicked
import app.uploadphotos.SwitchChanged
import app.uploadphotos.ToggleChanged
import app.uploadphotos.UiEvent

internal class AttachDocsEventMapper : Function1<UiEvent, Wish> {
    /**
     * An unmatched event throws rather than being ignored, so each new UiEvent subtype needs its
     * own branch here.
     */
    override fun invoke(
        uiEvent: UiEvent
    ): Wish = when (uiEvent) {
        is ToggleChanged -> BooleanBox(uiEvent.checked)
        is SwitchChanged -> SwitchWish(uiEvent.value)
        is BackClicked -> BackWish
        is AddPhotoClicked -> DocumentHeader(uiEvent.type, uiEvent.docTitle, uiEvent.docSubtitle)
        is DocTypeSelected -> SelectTypeWish(uiEvent.type)
        is ButtonDeleteClicked -> ReplaceTypeWish(uiEvent.type)
        is DeletePhoto -> SimpleHeader(uiEvent.type)
        is SupportClicked -> SupportWish
        is ContinueClicked -> ContinueWish
        else -> throw NoWhenBranchMatchedException()
    }
}
