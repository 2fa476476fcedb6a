package app.documents

import feature.FeatureStore

/**
 * Passes state, bootstrapper, actor, reducer and publishers to FeatureStore in the order its
 * constructor takes them.
 */
internal class LegalDocsFeature(
    initialState: DocState,
    actor: RootLegalDocsActor,
    val bootstrapper: Bootstrapper
) : FeatureStore<DocState, DocAction, DocEffect, DocState, DocNews>(
    initialState, bootstrapper, ActionFactory.wishToAction, actor, StateReducer(), FailUrlMapper(), NewsPublisher()
)
