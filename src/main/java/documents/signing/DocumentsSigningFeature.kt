/*
 * Wires the store: the bootstrapper starts it, WishIdentity passes wishes through as actions, the
 * actor emits effects, DocumentsReducer folds them and DocumentsNewsPublisher turns them into
 * news.
 */
package documents.signing

import app.store.FeatureStore

class DocumentsSigningFeature(
	initialState: State,
	val bootstrapper: DocumentsBootstrapper,
	actor: DocumentsSigningActor,
) : FeatureStore<State, ConfirmationBySmsData, AllPermissionsConfiguration, AnimatedVisibilityBody>(
	initialState = initialState,
	bootstrapper = bootstrapper,
	wishToAction = WishIdentity(),
	actor = actor,
	reducer = DocumentsReducer(),
	newsPublisher = DocumentsNewsPublisher()
)
