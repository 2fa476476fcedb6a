/*
 * Builds the photo-confirmation view model from NotificationRulesState by picking string and
 * drawable resources. The strategy type, camera or gallery, sets the title and back-button text.
 * Its isSelfie, citizenship and usePassportInsteadOfId values pick the sample image. Each
 * ruleElement becomes a numbered RuleItem.
 */
package app.upload.confirm

import app.feature3.ConfirmUploadingPhotoScreenViewModel as ConfirmUploadingPhotoViewModel
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import app.citizenship.Citizenship
import notificationrules.NotificationRulesState
import notificationrules.RuleElement
import rules.RuleItem
import ru.selnotix.sol.R

class ConfirmUploadStateMapper : (NotificationRulesState) -> ConfirmUploadingPhotoViewModel {
    override fun invoke(state: NotificationRulesState): ConfirmUploadingPhotoViewModel {
        return with(state) {
            // This when has no else branch, so strategy's type must be limited to PhotoFromCamera
            // and PhotoFromGallery for it to compile.
            val title = when (strategy) {
                is PhotoFromCamera -> R.string.confirm_uploading_doc_from_camera_title
                is PhotoFromGallery -> R.string.confirm_uploading_doc_from_gallery_title
            }
            val photoUri = state.strategy.photoUri

            // Example: a KAZ selfie without the passport flag shows selfie-with-id, but with the
            // flag, or with any citizenship other than KGZ or KAZ, it shows selfie-with-passport.
            val imageResId = when {
                state.strategy.isSelfie -> when (state.strategy.citizenship) {
                    Citizenship.KGZ,
                    Citizenship.KAZ -> if (state.strategy.usePassportInsteadOfId) {
                        R.drawable.confirm_uploading_sample_selfie_with_pasport
                    } else {
                        R.drawable.confirm_uploading_sample_selfie_with_id
                    }
                    else -> R.drawable.confirm_uploading_sample_selfie_with_pasport
                }
                else -> when (state.strategy.citizenship) {
                    // Documents follow the same rule: only KGZ or KAZ without the passport flag
                    // get the id sample, and every other case gets the passport sample.
                    Citizenship.KGZ,
                    Citizenship.KAZ -> if (state.strategy.usePassportInsteadOfId) {
                        R.drawable.confirm_uploading_sample_doc_passport
                    } else {
                        R.drawable.confirm_uploading_sample_doc_id
                    }
                    else -> R.drawable.confirm_uploading_sample_doc_passport
                }
            }
            // Items are appended in ruleElements order, one for each element.
            val rules = mutableListOf<RuleItem>()
            when {
                // Selfies use the camera rule texts even for a gallery strategy, and any element
                // outside NUMBER_1 to NUMBER_4 throws, which aborts the whole mapping.
                state.strategy.isSelfie -> ruleElements.map {
                    rules.add(
                        when (it) {
                            RuleElement.NUMBER_1 -> RuleItem(
                                R.drawable.ic_number_1_sm,
                                R.string.confirm_uploading_doc_from_camera_rule_one
                            )
                            RuleElement.NUMBER_2 -> RuleItem(
                                R.drawable.ic_number_2_sm,
                                R.string.confirm_uploading_doc_from_camera_rule_two
                            )
                            RuleElement.NUMBER_3 -> RuleItem(
                                R.drawable.ic_number_3_sm,
                                R.string.confirm_uploading_doc_from_camera_rule_three
                            )
                            RuleElement.NUMBER_4 -> RuleItem(
                                R.drawable.ic_number_4_sm,
                                R.string.confirm_uploading_doc_from_camera_rule_four
                            )
                            else -> throw IllegalArgumentException("Not a photo rule: $it")
                        }
                    )
                }
                // Non-selfie rules never throw, and every element except NUMBER_1 and NUMBER_2
                // gets the third gallery rule, so NUMBER_1, NUMBER_3, NUMBER_4 yields rules one,
                // three, three.
                !state.strategy.isSelfie -> ruleElements.map {
                    rules.add(
                        when (it) {
                            RuleElement.NUMBER_1 -> RuleItem(
                                R.drawable.ic_number_1_sm,
                                R.string.confirm_uploading_doc_from_gallery_rule_one
                            )
                            RuleElement.NUMBER_2 -> RuleItem(
                                R.drawable.ic_number_2_sm,
                                R.string.confirm_uploading_doc_from_gallery_rule_two
                            )
                            else -> RuleItem(
                                R.drawable.ic_number_3_sm,
                                R.string.confirm_uploading_doc_from_gallery_rule_three
                            )
                        }
                    )
                }
            }
            // Chosen from the strategy type alone, independent of isSelfie.
            val backButtonTxt = when (strategy) {
                is PhotoFromCamera -> R.string.confirm_uploading_doc_from_camera_back_button
                is PhotoFromGallery -> R.string.confirm_uploading_doc_from_gallery_back_button
            }

            // An empty ruleElements gives the view model an empty rules list.
            ConfirmUploadingPhotoViewModel(
                title,
                photoUri,
                imageResId,
                rules,
                backButtonTxt,
            )
        }
    }

}
