package app.registration2

import com.bumptech.glide.b
import kotlin.Function3 as MaterializerFunction

/**
 * Maps each effect to at most one news event; null means no news for that effect.
 */
class NewsPublisher : MaterializerFunction<RegistrationAction, RegistrationEffect, State, RegistrationModel?> {
    override fun invoke(action: RegistrationAction, effect: RegistrationEffect, state: State): RegistrationModel? {
        return when (effect) {
            is ProductsShowcaseState -> {
                // The showcase opens the VSK appeal only when a push asked for it; the link is
                // null if no VSK product is listed.
                if (state.needToOpenVskByPush) {
                    OpenVskAppeal(state.findVskLink())
                } else {
                    null
                }
            }
            is ErrorState -> {
                OpenVskAppeal(effect.cause)
            }
            is DocumentsLoadedState -> {
                val items = effect.signedDocumentId
                if (items != null) {
                    // A signed id equal to the documentId from b.w(documentsState) is reported as
                    // a failure, not as signed.
                    val unsignedAgreementId = b.w(effect.documentsState)?.documentId
                    if (unsignedAgreementId == items) {
                        AgreementCouldntBeSigned
                    } else {
                        AgreementSignedNews(items)
                    }
                } else {
                    null
                }
            }
            is ToggleNode -> ToggleChanged(effect.flag)
            is KeyNode -> ChosenItemCallback2(effect.text)
            is AgreementSigningFailed -> AgreementCouldntBeSigned
            is EndNode -> null
            is MarkerNode -> DocumentsSigningSwitchHandler(state.shouldReviewPermissions)
            is RootNode -> InfoScreenItemCallback
            is ValueNode -> SetToObjectNode
            is NumberNode -> ProfileCallback
            is ObjectNode -> ToolbarContentChangedEvent
            is ArrayNode -> AgreementSignedNews(null)
            else -> null
        }
    }
}
