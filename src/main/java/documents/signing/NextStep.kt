package documents.signing

import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.signing3.DocumentsStateModel
import signing2.ActsSigning
import signing2.SigningInfo

/**
 * What the signing root shows once the documents state [model] is loaded for [strategy] (the
 * effect [DocumentsSigningActor] gives after [DocumentsStateChanged]):
 * - nothing left to sign: [PlaceholderSlots] (the root is done);
 * - no simple electronic signature issued yet: [ViewEvent] (its release comes first);
 * - an act picked by id ([ActsSigning] with an id): [StrategyReset] (its signing; the strategy
 *   then falls back to the list);
 * - the acts ([ActsSigning] without an id): [ActsLoaded] with the acts not signed yet;
 * - otherwise the self-employed agreement not signed yet: [DocumentOpened].
 */
internal fun nextStep(strategy: SigningInfo, model: DocumentsStateModel): AllPermissionsConfiguration {
    val unsignedAgreement = com.bumptech.glide.b.w(model)
    val unsignedActs = model.documents.filter { it.type == DocumentType.ACT && it.status != DocumentStatus.SIGNED }
    val actId = (strategy as? ActsSigning)?.documentId
    return when {
        !model.pepIsIssued -> ViewEvent
        actId != null -> StrategyReset(actId)
        strategy is ActsSigning -> if (unsignedActs.isEmpty()) PlaceholderSlots else ActsLoaded(ArrayList(unsignedActs))
        unsignedAgreement != null -> DocumentOpened(unsignedAgreement.documentId)
        else -> PlaceholderSlots
    }
}
