/*
 * Turns each PhotoAction, together with the current FlowState, into DocumentEvent streams for the
 * store, looking up localized screen texts and sending analytics along the way. Choosing a
 * document type becomes a FileSelection that carries its title. The reducer saves that type, and a
 * later PhotoSourceSelected reads it back from state to build its titles and event, so the type
 * has to be chosen before the source. Preview and pick actions only forward their URI.
 * CyraDexReducer folds the emitted events into state, and DocumentEffectMapper turns them into
 * commands.
 */
package app.cyradex

import android.content.res.Resources
import app.analytics.AnalyticsSink as AnalyticsTracker
import app.analytics2.PhotoSourceScreenEvent
import app.analytics2.UploadPhotoFromStorageEvent
import ru.selnotix.sol.R
import app.results.AddFileSource
import app.results.CameraSource
import app.results.PermissionResult
import app.results.CameraSource2 as PickedPhotoSource
import app.citizenship.Citizenship
import documents.DocumentType
import io.reactivex.Observable

/**
 * The store calls this as a function of state and action; resources supplies every title string,
 * and the tracker receives the photo source analytics events.
 */
class CyraDexActor(
    private val resources: Resources,
    private val analyticsTracker: AnalyticsTracker,
) : (FlowState, PhotoAction) -> z9.k_2<DocumentEvent> {

    /**
     * InitialLoad, sent by the bootstrapper only when the flow is not yet initialized, produces no
     * events at all.
     */
    override fun invoke(state: FlowState, action: PhotoAction): z9.k_2<DocumentEvent> = when (action) {
        is InitialLoad -> io.reactivex.Observable.empty()
        is DocumentTypeSelected -> {
            // This when is used as an expression, so it has to cover every DocumentType constant;
            // adding a constant means adding a branch here and in createTitles, or the code no
            // longer compiles.
            val title = when (DocumentType.fromCode(action.type)) {
                DocumentType.PASSPORT_PHOTO_PAGE -> resources.getString(R.string.doc_add_passport_photo_page)
                DocumentType.PASSPORT_REGISTRATION_PAGE -> resources.getString(R.string.doc_add_passport_registration_page)
                DocumentType.PASSPORT_PREVIOUSLY_ISSUED_PASSPORTS -> resources.getString(R.string.doc_add_passport_previously_issued_passports)
                // Foreign citizens without a selfie flag take the selfie with an ID card
                DocumentType.SELFIE -> if (action.citizenship != Citizenship.RUS && action.citizenship != Citizenship.BLR && action.citizenship != Citizenship.ARM && !action.selfie) {
                    // For example, ARM citizenship with selfie false gets the passport wording,
                    // and any other citizenship with selfie true also gets the passport wording;
                    // only a citizenship outside RUS, BLR and ARM with selfie false reaches this
                    // branch.
                    resources.getString(R.string.doc_add_selfie_with_id_card)
                } else {
                    resources.getString(R.string.doc_add_selfie_with_passport)
                }
                DocumentType.RESIDENCE_PERMIT_SELFIE -> resources.getString(R.string.doc_add_selfie_with_residence_permit)
                DocumentType.ID_CARD_1_PAGE -> resources.getString(R.string.doc_add_id_card_1_page)
                DocumentType.ID_CARD_2_PAGE -> resources.getString(R.string.doc_add_id_card_2_page)
                DocumentType.MIGRATION_CARD_1_PAGE -> resources.getString(R.string.doc_add_migration_cart_1_page)
                DocumentType.MIGRATION_CARD_2_PAGE -> resources.getString(R.string.doc_add_migration_cart_2_page)
                DocumentType.RESIDENCE_PERMIT_1_PAGE -> resources.getString(R.string.doc_add_residence_permit_1_page)
                DocumentType.RESIDENCE_PERMIT_2_PAGE -> resources.getString(R.string.doc_add_residence_permit_2_page)
                DocumentType.TEMPORARY_RESIDENCE_PERMIT_1_PAGE -> resources.getString(R.string.doc_add_temporary_residence_permit_1_page)
                DocumentType.TEMPORARY_RESIDENCE_PERMIT_2_PAGE -> resources.getString(R.string.doc_add_temporary_residence_permit_2_page)
                DocumentType.NON_RUSSIAN_PASSPORT_PHOTO_PAGE -> resources.getString(R.string.doc_add_non_russian_passport_photo_page)
                DocumentType.NON_RUSSIAN_PASSPORT_TEMPORARY_RESIDENCE_PERMIT_PAGE -> resources.getString(R.string.doc_add_non_russian_passport_temporary_residence_permit_page)
                DocumentType.NON_RUSSIAN_PASSPORT_TRANSLATION_PAGE -> resources.getString(R.string.doc_add_non_russian_passport_translation_page)
                DocumentType.INN -> resources.getString(R.string.doc_add_inn)
                DocumentType.EMBASSY_CERTIFICATE -> resources.getString(R.string.doc_add_embassy_certificate)
                DocumentType.PASSPORT_COPY -> resources.getString(R.string.doc_add_passport_copy)
                DocumentType.NOTARISED_TRANSLATION -> resources.getString(R.string.doc_add_notarised_translation)
                DocumentType.NOTARY_SIGN -> resources.getString(R.string.doc_add_notary_sign)
                DocumentType.UNKNOWN -> resources.getString(R.string.doc_add_unknown_document)
            }
            // The raw type code travels on, not the resolved enum, together with the citizenship
            // and the selfie flag, so that the reducer can store them.
            Observable.just(FileSelection(action.type, title, action.citizenship, action.selfie))
        }
        is PhotoSourceSelected -> {
            // This block is analytics only: a storage pick logs the upload event, and a permission
            // result tagged with CameraSource logs the source screen event; a plain CameraSource
            // or AddFileSource logs nothing.
            when (val selectorResult = action.source) {
                is PickedPhotoSource -> analyticsTracker.dispatchEvent(UploadPhotoFromStorageEvent())
                is PermissionResult -> when (selectorResult.tag) {
                    is CameraSource -> analyticsTracker.dispatchEvent(PhotoSourceScreenEvent())
                    else -> Unit
                }
                is CameraSource, is AddFileSource -> Unit
            }
            // The titles come from the type saved by the last FileSelection and are computed even
            // when the branch below yields null; if no type was saved, the code used is the empty
            // string.
            val (title, subtitle) = state.lastTypeSelected.orEmpty().createTitles()
            com.bumptech.glide.justOrEmpty(with(state) {
                // Selfie detection compares raw codes, so only the exact strings Selfie and
                // ResidencePermitSelfie count; every other type, including an empty one, gives
                // false.
                val isSelfie = lastTypeSelected.orEmpty() == "Selfie" || lastTypeSelected.orEmpty() == "ResidencePermitSelfie"
                // Only a storage pick, which also passes action.photoUri, or a permission result
                // tagged with CameraSource produces an event; every other source gives null, which
                // is handed to justOrEmpty.
                when (val source = action.source) {
                    is PickedPhotoSource -> CyraDexAdded(lastTypeSelected.orEmpty(), isSelfie, action.photoUri, title, subtitle)
                    is PermissionResult -> if (source.tag is CameraSource) DocumentDetails(lastTypeSelected.orEmpty(), title, subtitle, isSelfie) else null
                    is CameraSource -> null
                    is AddFileSource -> null
                }
            })
        }
        is PhotoPreview -> Observable.just(PhotoUpload(action.photoUri))
        is PhotoPicked -> Observable.just(PhotoTaken(action.photoUri))
    }

    // Title and subtitle of the photo screen for the given document type code
    private fun String.createTitles() = when (DocumentType.fromCode(this)) {
        DocumentType.PASSPORT_PHOTO_PAGE -> resources.getString(R.string.take_doc_title_passport) to resources.getString(R.string.take_doc_subtitle_passport_photo_page)
        DocumentType.PASSPORT_REGISTRATION_PAGE -> resources.getString(R.string.take_doc_title_passport) to resources.getString(R.string.take_doc_subtitle_passport_registration_page)
        DocumentType.PASSPORT_PREVIOUSLY_ISSUED_PASSPORTS -> resources.getString(R.string.take_doc_title_passport) to resources.getString(R.string.take_doc_subtitle_passport_previously_issued_passports)
        // The selfie texts here always use the passport wording, whatever the citizenship, unlike
        // the selection title above, which can switch to the ID card text.
        DocumentType.SELFIE -> resources.getString(R.string.take_doc_title_selfie_with_passport) to resources.getString(R.string.take_doc_subtitle_selfie_with_passport)
        DocumentType.RESIDENCE_PERMIT_SELFIE -> resources.getString(R.string.take_doc_title_selfie_with_residence_permit) to resources.getString(R.string.take_doc_subtitle_selfie_with_residence_permit)
        DocumentType.ID_CARD_1_PAGE -> resources.getString(R.string.take_doc_title_id_card) to resources.getString(R.string.take_doc_subtitle_id_card_1_page)
        DocumentType.ID_CARD_2_PAGE -> resources.getString(R.string.take_doc_title_id_card) to resources.getString(R.string.take_doc_subtitle_id_card_2_page)
        DocumentType.MIGRATION_CARD_1_PAGE -> resources.getString(R.string.take_doc_title_migration_cart) to resources.getString(R.string.take_doc_subtitle_migration_cart_1_page)
        DocumentType.MIGRATION_CARD_2_PAGE -> resources.getString(R.string.take_doc_title_migration_cart) to resources.getString(R.string.take_doc_subtitle_migration_cart_2_page)
        DocumentType.RESIDENCE_PERMIT_1_PAGE -> resources.getString(R.string.take_doc_title_residence_permit) to resources.getString(R.string.take_doc_subtitle_residence_permit_1_page)
        DocumentType.RESIDENCE_PERMIT_2_PAGE -> resources.getString(R.string.take_doc_title_residence_permit) to resources.getString(R.string.take_doc_subtitle_residence_permit_2_page)
        DocumentType.TEMPORARY_RESIDENCE_PERMIT_1_PAGE -> resources.getString(R.string.take_doc_title_temporary_residence_permit) to resources.getString(R.string.take_doc_subtitle_temporary_residence_permit_1_page)
        DocumentType.TEMPORARY_RESIDENCE_PERMIT_2_PAGE -> resources.getString(R.string.take_doc_title_temporary_residence_permit) to resources.getString(R.string.take_doc_subtitle_temporary_residence_permit_2_page)
        DocumentType.NON_RUSSIAN_PASSPORT_PHOTO_PAGE -> resources.getString(R.string.take_doc_title_non_russian_passport) to resources.getString(R.string.take_doc_subtitle_non_russian_passport_photo_page)
        DocumentType.NON_RUSSIAN_PASSPORT_TEMPORARY_RESIDENCE_PERMIT_PAGE -> resources.getString(R.string.take_doc_title_non_russian_passport) to resources.getString(R.string.take_doc_subtitle_non_russian_passport_temporary_residence_permit_page)
        DocumentType.NON_RUSSIAN_PASSPORT_TRANSLATION_PAGE -> resources.getString(R.string.take_doc_title_non_russian_passport) to resources.getString(R.string.take_doc_subtitle_non_russian_passport_translation_page)
        // INN and the four document kinds after it have a title but an empty subtitle; UNKNOWN
        // leaves both the title and the subtitle empty.
        DocumentType.INN -> resources.getString(R.string.take_doc_title_inn) to ""
        DocumentType.EMBASSY_CERTIFICATE -> resources.getString(R.string.take_doc_title_embassy_certificate) to ""
        DocumentType.PASSPORT_COPY -> resources.getString(R.string.take_doc_title_passport_copy) to ""
        DocumentType.NOTARISED_TRANSLATION -> resources.getString(R.string.take_doc_title_notarised_translation) to ""
        DocumentType.NOTARY_SIGN -> resources.getString(R.string.take_doc_title_notary_sign) to ""
        DocumentType.UNKNOWN -> "" to ""
    }
}
