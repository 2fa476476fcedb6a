/*
 * Builds the profile menu model from state. Each entry of input.elements becomes one ProfileItem
 * with its title and subtitle read from Context resources and a fixed icon. Rows keep the input
 * order, so duplicate entries give duplicate rows and an empty list gives an empty model. Only the
 * settings row can carry a badge.
 */
package profile.menu

import android.content.Context
import profile.list.ProfileItem
import profile.list.ProfileItemType
import profile.list.ProfileItemType as ProfileDocumentType
import profile2.State as ProfileState
import profilelist.ProfileListModel
import ru.selnotix.sol.R

class ProfileMenuMapper(private val context: Context) : (ProfileState) -> ProfileListModel {

    override fun invoke(input: ProfileState): ProfileListModel {
        val menuItems = ArrayList<ProfileItem>()
        // Rows are added inside the lambda, so they follow the order of input.elements; for
        // example, [SETTINGS, DOCUMENTS] puts the settings row first.
        input.elements.map { type ->
            when (type) {
                // ProfileDocumentType is an alias of ProfileItemType, so each branch passes the
                // same enum value through as the row's type.
                ProfileDocumentType.REQUISITES -> {
                    val title = context.getString(R.string.profile_title_requisites)
                    val description = context.getString(R.string.profile_subtitle_requisites)
                    menuItems.add(
                        ProfileItem(
                            type = ProfileItemType.REQUISITES,
                            title = title,
                            description = description,
                            iconResId = R.drawable.ic_card_sm,
                            hasBadge = false,
                        )
                    )
                }

                // This is the only row that reads no subtitle resource; its description is passed
                // as an empty literal.
                ProfileDocumentType.DOCUMENTS -> {
                    menuItems.add(
                        ProfileItem(
                            type = ProfileItemType.DOCUMENTS,
                            title = context.getString(R.string.profile_documents_title),
                            description = "",
                            iconResId = R.drawable.ic_doc_stack_sm,
                            hasBadge = false,
                        )
                    )
                }

                // The badge follows shouldReviewPermissions, so true marks this settings row while
                // every other row keeps hasBadge false.
                ProfileDocumentType.SETTINGS -> {
                    val title = context.getString(R.string.profile_settings_title)
                    val description = context.getString(R.string.profile_settings_subtitle)
                    menuItems.add(
                        ProfileItem(
                            type = ProfileItemType.SETTINGS,
                            title = title,
                            description = description,
                            iconResId = R.drawable.ic_settings_sm,
                            hasBadge = input.shouldReviewPermissions,
                        )
                    )
                }

                ProfileDocumentType.PERSONAL_DOCS -> {
                    val title = context.getString(R.string.profile_personal_docs_title)
                    val description = context.getString(R.string.profile_personal_docs_subtitle)
                    menuItems.add(
                        ProfileItem(
                            type = ProfileItemType.PERSONAL_DOCS,
                            title = title,
                            description = description,
                            iconResId = R.drawable.ic_profile_sm,
                            hasBadge = false,
                        )
                    )
                }

                ProfileDocumentType.SERVICE_TERMS -> {
                    val title = context.getString(R.string.profile_service_terms_title)
                    val description = context.getString(R.string.profile_service_terms_subtitle)
                    menuItems.add(
                        ProfileItem(
                            type = ProfileItemType.SERVICE_TERMS,
                            title = title,
                            description = description,
                            iconResId = R.drawable.ic_document_sm,
                            hasBadge = false,
                        )
                    )
                }
            }
        }
        // The rows are wrapped exactly as built, with no sorting or filtering.
        return ProfileListModel(menuItems)
    }
}
