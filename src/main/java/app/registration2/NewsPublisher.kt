/*
 * Turns each effect, together with the current state, into an optional one-off news value, where
 * null means nothing is published. The mapping is one when over effect types, checked in the order
 * written, so an effect matching several branches takes the first, and any unlisted type falls
 * through to null. Only two branches read the state: the products showcase branch uses
 * needToOpenVskByPush and the VSK link, and the MarkerNode branch forwards
 * shouldReviewPermissions.
 */
package app.registration2

import com.bumptech.glide.b
import app.registration2.JsonValue as RegistrationModel
import app.registration2.StringValue as OpenVskAppeal
import app.registration2.EmptyValue as AgreementCouldntBeSigned
import app.registration2.NameValue as AgreementSignedNews
import app.registration2.BoolValue as ToggleChanged
import app.registration2.StringValue as ChosenItemCallback2
import app.registration2.CountNode as AgreementSigningFailed
import app.registration2.FalseValue as DocumentsSigningSwitchHandler
import app.registration2.TrueValue as InfoScreenItemCallback
import app.registration2.NullValue as SetToObjectNode
import app.registration2.EmptyMarker as ProfileCallback
import app.registration2.ListValue as ToolbarContentChangedEvent
import kotlin.Function3 as MaterializerFunction

class NewsPublisher : MaterializerFunction<RegistrationAction, RegistrationEffect, State, RegistrationModel?> {
    override fun invoke(action: RegistrationAction, effect: RegistrationEffect, state: State): RegistrationModel? {
        return when (effect) {
            is ProductsShowcaseState -> {
                // News goes out only when the push flag is set, and the link inside is null when
                // no product is coded VSK.
                if (state.needToOpenVskByPush) {
                    OpenVskAppeal(state.findVskLink())
                } else {
                    null
                }
            }
            is ErrorState -> {
                ErrorEffect(effect.cause)
            }
            is DocumentsLoadedState -> {
                val items = effect.label
                if (items != null) {
                    // When the label equals the documentId from b.w of the newly loaded documents
                    // model, the failure news is published; any other value, including a null
                    // documentId, gives AgreementSignedNews carrying the label.
                    val unsignedAgreementId = b.w(effect.documentsStateModel)?.documentId
                    if (unsignedAgreementId == items) {
                        AgreementCouldntBeSigned.INSTANCE
                    } else {
                        AgreementSignedNews(items)
                    }
                } else {
                    // A null label publishes nothing for this effect.
                    null
                }
            }
            is ToggleNode -> ToggleChanged(effect.value)
            is KeyNode -> ChosenItemCallback2(effect.value)
            is AgreementSigningFailed -> AgreementCouldntBeSigned.INSTANCE
            is EndNode -> null
            is MarkerNode -> DocumentsSigningSwitchHandler(state.shouldReviewPermissions)
            is RootNode -> InfoScreenItemCallback.INSTANCE
            is ValueNode -> SetToObjectNode.INSTANCE
            is NumberNode -> ProfileCallback.INSTANCE
            is ObjectNode -> ToolbarContentChangedEvent.INSTANCE
            is ArrayNode -> AgreementSignedNews(null)
            else -> null
        }
    }
}
