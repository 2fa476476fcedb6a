/*
 * Immutable state of the registration feature plus three flags derived from it. The flags are body
 * properties, so they are computed in the constructor, are left out of equals and copy parameters,
 * and are recomputed for every copy the reducer makes. shouldOpenRegistration reads the other two
 * flags, so it must stay declared after them, or it would read their default false values.
 */
package app.registration2

import app.model.ModelBase
import app.flags2.Toggles
import app.signing3.DocumentsStateModel
import banking.ProductsShowcaseStateModel
import account.BusinessActivityType
import app.types.ErrorCode as ProductCode
import com.bumptech.glide.b

data class State(
    val fio: String,
    val elements: List<ListItem>,
    val partnerId: String,
    val registrationStatus: BusinessActivityType,
    val shouldReviewPermissions: Boolean,
    val unreadConversationCount: Int,
    val fnsFeaturesToggle: Toggles,
    val productsShowcaseStateModel: ProductsShowcaseStateModel,
    val documentsStateModel: DocumentsStateModel,
    val unreadNotificationCount: Int,
    val needToOpenVskByPush: Boolean
) : ModelBase() {

    val canReviewDocuments =
        documentsStateModel.documentsSigningIsEnabled &&
                b.w(documentsStateModel) != null &&
                !b.v(documentsStateModel)

    val hasUnreadDocuments =
        documentsStateModel.documentsSigningIsEnabled &&
                b.t(documentsStateModel) != 0 &&
                !b.v(documentsStateModel)

    val shouldOpenRegistration =
        registrationStatus == BusinessActivityType.Unregistering &&
                !canReviewDocuments &&
                !hasUnreadDocuments &&
                !shouldReviewPermissions

    fun findVskLink(): String? {
        // The first product whose code is VSK supplies its details link, and the result is null
        // when no product matches.
        return productsShowcaseStateModel.products.find { it.code == ProductCode.VSK }?.detailsUrl
    }

}
