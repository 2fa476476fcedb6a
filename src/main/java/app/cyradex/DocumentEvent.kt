package app.cyradex

/**
 * What [CyraDexActor] made of a [PhotoAction]: [CyraDexReducer] keeps it in the [FlowState] and
 * [DocumentEffectMapper] turns it into the flow's [Command].
 */
sealed class DocumentEvent
