/*
 * Wires the documents state, actor and start signal into one feature store, mapping actions to
 * actions unchanged.
 */
package app.documents

import feature.FeatureStore

internal class LegalDocsFeature(
    initialState: DocState,
    actor: RootLegalDocsActor,
    val bootstrapper: Bootstrapper
) : FeatureStore<DocState, DocAction, DocAction, DocEffect, DocResult>(
    initialState, bootstrapper, ActionFactory.identityFactory as (DocAction) -> DocAction, actor, StateReducer(), FailUrlMapper(), EffectToResultMapper()
)
