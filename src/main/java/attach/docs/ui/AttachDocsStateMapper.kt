/*
 * Builds the upload-documents screen model from an UploadDocsState, with text taken from Android
 * string resources. Hidden documents are dropped first. Each remaining document becomes a CydaVex
 * item whose title, subtitle and subhead depend on its type ordinal, the citizenship and the
 * passport-instead-of-ID flag. The strategy sets the layout: UploadDocs gives a step label, a 20dp
 * toolbar and no margin, while EmptyPlaylist gives the reupload title and a 24dp margin. Any other
 * strategy throws. The toggles, the continue flag and the numbered clarification messages all come
 * from the same state.
 */
package attach.docs.ui

import android.content.res.Resources
import app.documents6.PhotoState as CydaVexView
import app.documents6.EmptyPlaylist
import app.documents6.UploadDocs
import app.documents6.UploadDocsState
import app.uploadphotos.IndexedMessage
import app.uploadphotos.ToggleState
import app.uploadphotos.UploadPhotoOfDocsScreenViewModel
import app.citizenship.Citizenship as Country
import ru.selnotix.design.ViewUtils.dpToPx
import cydavex.CydaVex
import app.docstatus.Category as DocStatus
import documents.DocumentType as DocType
import ru.selnotix.sol.R

internal class AttachDocsStateMapper(private val resources: Resources) :
    Function1<UploadDocsState, UploadPhotoOfDocsScreenViewModel> {

    /**
     * Citizenships for which the residence-permit toggle is shown, and only when the strategy is
     * UploadDocs.
     */
    private val migrantCountries = listOf(Country.ARM, Country.KAZ, Country.KGZ, Country.BLR)
    /**
     * Citizenships for which the use-passport toggle is shown, again only under UploadDocs.
     */
    private val centralAsiaCountries = listOf(Country.KAZ, Country.KGZ)

    override fun invoke(state: UploadDocsState): UploadPhotoOfDocsScreenViewModel {
        // Every item left after this filter has isHidden false, so each CydaVex below is built
        // with its visibility argument set to true.
        val filterDeletedPhotos = state.docsList.filter { !it.isHidden }

        val docsL = filterDeletedPhotos.map { cydaVexView ->
            CydaVex(
                getDocTitle(cydaVexView, state.citizenship, state.usePassportInsteadOfId),
                getDocSubtitle(cydaVexView, state.citizenship, state.usePassportInsteadOfId),
                getSubhead(cydaVexView),
                cydaVexView.type,
                cydaVexView.status == DocStatus.WAIT_FOR_PROCESS,
                cydaVexView.uri,
                !cydaVexView.isHidden,
                cydaVexView.isError,
                cydaVexView.isLoading,
                cydaVexView.clarificationMessage
            )
        }

        // True only under UploadDocs. It gates both toggles and is also passed into the view
        // model.
        val ca = state.strategy is UploadDocs
        val photos = state.strategy
        val toolbarBack = photos as? UploadDocs
        // For step 2 of 5, common_step_label is formatted with 2 and 5. For any strategy other
        // than UploadDocs the let is skipped and the label becomes an empty string.
        val toolbarProgressLabel = toolbarBack?.let {
            resources.getString(
                R.string.common_step_label,
                it.stepNumber,
                it.stepsCount
            )
        }.orEmpty()
        val toolbarHeight = when (photos) {
            is UploadDocs -> dpToPx(20)
            is EmptyPlaylist -> dpToPx(0)
            else -> throw NoWhenBranchMatchedException()
        }
        val title = when (photos) {
            is UploadDocs -> resources.getString(R.string.attach_docs_title_upload)
            is EmptyPlaylist -> resources.getString(R.string.attach_docs_title_reupload)
            else -> throw NoWhenBranchMatchedException()
        }
        // For example, KAZ under UploadDocs shows both toggles, BLR shows only this one, and KAZ
        // under EmptyPlaylist shows neither.
        val isMigrant = migrantCountries.any { it == state.citizenship } && ca
        val migrantPassport = ToggleState(
            isVisible = isMigrant,
            checked = state.hasResidencePermit
        )
        val isCentralAsia =
            centralAsiaCountries.any { it == state.citizenship } && ca
        val centralAsiaPassport = ToggleState(
            isVisible = isCentralAsia,
            checked = state.usePassportInsteadOfId
        )
        val horizontalMargin = when (photos) {
            is UploadDocs -> dpToPx(0)
            is EmptyPlaylist -> dpToPx(24)
            else -> throw NoWhenBranchMatchedException()
        }
        val isLoading = state.isLoading
        val antCategoryList = state.docsList
        // This checks the full docsList, hidden entries included, so a hidden document that is
        // loading or failed still blocks continuing.
        val hasNoLoadingOrErrors =
            antCategoryList.none { it.isLoading || it.isError }

        // With no required documents, all() returns true, so this check passes.
        val requiredDocsAllQualified = state.docsList
            .filter { it.isRequired }
            .all { it.status == DocStatus.WAIT_FOR_PROCESS }

        val dAntCategoryList = docsL
        // Labels are 1-based, e.g. index 0 becomes "1.". The first letter of each message is
        // lowercased so it reads on after the title, and an empty message stays empty.
        val docsWithClarificationMessage = dAntCategoryList.mapIndexed { index: Int, doc: CydaVex ->
            "${index + 1}." to doc.clarificationMessage.replaceFirstChar { firstLetter -> firstLetter.lowercase() }
        }
        val mappedList = docsWithClarificationMessage.map {
            // The number is parsed back from the label to look up the title, e.g. "3." gives index
            // 2 and docsL[2].title. getOrNull gives null rather than throwing if the index is out
            // of range.
            val clarification = resources.getString(
                R.string.attach_docs_doc_item_clarification_messages,
                docsL.getOrNull(
                    it.first.substringBefore(".").toInt() - 1
                )?.title,
                it.second
            )

            IndexedMessage(
                index = it.first,
                message = clarification
            )
        }

        // The arguments are positional, so their order must match the constructor. The
        // EmptyPlaylist check is passed twice, and toolbarBack is UploadDocs equals ca.
        return UploadPhotoOfDocsScreenViewModel(
            toolbarProgressLabel,
            toolbarBack is UploadDocs,
            toolbarHeight,
            title,
            photos is EmptyPlaylist,
            migrantPassport,
            centralAsiaPassport,
            horizontalMargin,
            docsL,
            isLoading,
            hasNoLoadingOrErrors && requiredDocsAllQualified,
            ca,
            mappedList,
            photos is EmptyPlaylist,
        )
    }

    // Document types are matched by their declaration order in DocType
    private fun getDocTitle(
        cydaVexView: CydaVexView,
        citizenship: Country,
        usePassportInsteadOfId: Boolean
    ): String = when (DocType.fromCode(cydaVexView.type).ordinal) {
        // Ordinals 0 to 2 are three passport pages that share one title.
        0, 1, 2 -> resources.getString(R.string.doc_name_passport)
        // A selfie is shown with an ID card unless the citizen is RUS, BLR or ARM, or has chosen
        // to use a passport.
        3 -> if (citizenship != Country.RUS && citizenship != Country.BLR && citizenship != Country.ARM && !usePassportInsteadOfId) {
            resources.getString(R.string.doc_name_selfie_with_id_card)
        } else {
            resources.getString(R.string.doc_name_selfie_with_passport)
        }
        4 -> resources.getString(R.string.doc_name_selfie_with_residence_permit)
        5, 6 -> resources.getString(R.string.doc_name_id_card)
        7, 8 -> resources.getString(R.string.doc_name_migration_cart)
        9, 10 -> resources.getString(R.string.doc_name_residence_permit)
        11, 12 -> resources.getString(R.string.doc_name_temporary_residence_permit)
        13, 14, 15 -> resources.getString(R.string.doc_name_non_russian_passport)
        16 -> resources.getString(R.string.doc_name_inn)
        17 -> resources.getString(R.string.doc_name_embassy_certificate)
        18 -> resources.getString(R.string.doc_name_passport_copy)
        19 -> resources.getString(R.string.doc_name_notarised_translation)
        20 -> resources.getString(R.string.doc_name_notary_sign)
        // Ordinal 21 has no fixed resource and uses the document's own name. Ordinals above 21
        // throw, so adding a DocType entry needs a branch here.
        21 -> cydaVexView.name
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The ordinals match getDocTitle, but pages that share a title there get separate page
     * descriptions here.
     */
    private fun getDocSubtitle(
        cydaVexView: CydaVexView,
        citizenship: Country,
        usePassportInsteadOfId: Boolean
    ): String? = when (DocType.fromCode(cydaVexView.type).ordinal) {
        0 -> resources.getString(R.string.doc_description_passport_photo_page)
        1 -> resources.getString(R.string.doc_description_passport_registration_page)
        2 -> resources.getString(R.string.doc_description_passport_previously_issued_passports)
        // As in the title check, RUS, BLR and ARM citizens get the passport subtitle.
        3 -> if (citizenship != Country.RUS && citizenship != Country.BLR && citizenship != Country.ARM && !usePassportInsteadOfId) {
            resources.getString(R.string.doc_description_selfie_with_id_card)
        } else {
            resources.getString(R.string.doc_description_selfie_with_passport)
        }
        4 -> resources.getString(R.string.doc_description_selfie_with_residence_permit)
        5 -> resources.getString(R.string.doc_description_id_card_1_page)
        6 -> resources.getString(R.string.doc_description_id_card_2_page)
        7 -> resources.getString(R.string.doc_description_migration_cart_1_page)
        8 -> resources.getString(R.string.doc_description_migration_cart_2_page)
        9 -> resources.getString(R.string.doc_description_residence_permit_1_page)
        10 -> resources.getString(R.string.doc_description_residence_permit_2_page)
        11 -> resources.getString(R.string.doc_description_temporary_residence_permit_1_page)
        12 -> resources.getString(R.string.doc_description_temporary_residence_permit_2_page)
        13 -> resources.getString(R.string.doc_description_non_russian_passport_photo_page)
        14 -> resources.getString(R.string.doc_description_non_russian_passport_temporary_residence_permit_page)
        15 -> resources.getString(R.string.doc_description_non_russian_passport_translation_page)
        // These types get no subtitle.
        16, 17, 18, 19, 20, 21 -> null
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The previously-issued-passports check runs first, so that type gets its own text even when
     * it is not required. Required documents of any other type get no subhead.
     */
    private fun getSubhead(cydaVexView: CydaVexView): String? =
        if (DocType.fromCode(cydaVexView.type) == DocType.PASSPORT_PREVIOUSLY_ISSUED_PASSPORTS) {
            resources.getString(R.string.doc_secondary_text_passport_previously_issued_passports)
        } else if (!cydaVexView.isRequired) {
            resources.getString(R.string.doc_secondary_text_common_non_required)
        } else {
            null
        }
}
