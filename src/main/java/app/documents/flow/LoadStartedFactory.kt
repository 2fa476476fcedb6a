package app.documents.flow

import io.reactivex.disposables.Disposable

/**
 * Function object giving the effect that a page load starts with: [EmptyState] when it loads the first
 * page ([token] empty), so the list starts again from nothing, or [FilledState] when it adds a page to
 * the documents already shown.
 */
class LoadStartedFactory(private val token: String) : (Disposable) -> DocumentsEffect {
    override fun invoke(p1: Disposable): DocumentsEffect = if (token.isEmpty()) EmptyState else FilledState
}
