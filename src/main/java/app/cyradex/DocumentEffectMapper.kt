/*
 * Converts each DocumentEvent into the Command that the store publishes, and every one of the five
 * event kinds yields exactly one command. PhotoUpload is the only case that reads state: it pairs
 * its URI with the last selected type, or an empty string if there is none, and with the stored
 * citizenship.
 */
package app.cyradex

import kotlin.Function3 as MaterializerFunction

class DocumentEffectMapper : MaterializerFunction<PhotoAction, DocumentEvent, FlowState, Command> {

    override fun invoke(action: PhotoAction, effect: DocumentEvent, state: FlowState) = when (effect) {
        is FileSelection -> FileSelectorOpen(effect.fileSelectorTitle)
        is PhotoUpload -> CitizenshipPhoto(state.lastTypeSelected.orEmpty(), state.citizenship, effect.photoUri)
        is DocumentDetails -> DocumentInvalid(effect.docType, effect.docTitle, effect.docSubtitle, effect.isPrimary)
        is CyraDexAdded -> DocumentCapture(effect.docType, effect.isReviewed, effect.photoUri, effect.title, effect.subtitle)
        is PhotoTaken -> PhotoRetake(effect.photoUri)
    }
}
