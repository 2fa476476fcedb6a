/*
 * Wires the actor, reducer, ActionFilter as post-processor and NewsPublisher into one
 * FeatureStore; wishes pass through unchanged as actions.
 */
package app.documents6

import app.documents6.State as State2
import app.store.FeatureStore

internal class UploadPhotoOfDocsStore(
    initialState: UploadDocsState,
    actor: UploadPhotoOfDocsActor,
    val bootstrapper: Bootstrapper
) : FeatureStore<UploadDocsState, Header, Effect, State2>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = { it },
    actor = actor,
    reducer = UploadPhotoOfDocsReducer(),
    postProcessor = ActionFilter(),
    newsPublisher = NewsPublisher()
)
