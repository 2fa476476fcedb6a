/*
 * Effect carrying the throwable raised while loading documents, which EffectReducer turns into a
 * FailureResult.
 */
package app.documents.flow

class LoadFailed(val cause: Throwable) : DocumentsEffect() {

}
