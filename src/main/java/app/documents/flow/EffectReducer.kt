/*
 * Maps each documents effect to a result, or to null when no result should be emitted. The when
 * expression must cover every effect type. Only the effect is read, so the action and state
 * arguments have no influence on the outcome.
 */
package app.documents.flow

class EffectReducer: (app.documents.flow.DocumentsAction, app.documents.flow.DocumentsEffect, app.documents.flow.DocumentsState ) -> app.documents.flow.DocumentsResultType? {
    /**
     * A DocumentsLoaded effect is split into its token and documents list, so the companies list
     * never reaches the result; FilledState gives null.
     */
    override fun invoke(action: app.documents.flow.DocumentsAction, effect: DocumentsEffect, state: DocumentsState): app.documents.flow.DocumentsResultType? =
        when (effect) {
            is FilledState -> null
            is EmptyState -> app.documents.flow.EmptyResult
            is app.documents.flow.LoadFailed -> app.documents.flow.FailureResult(effect.cause)
            is app.documents.flow.DocumentsLoaded -> app.documents.flow.DocumentsResult(effect.documentsData.continuationToken,effect.documentsData.documentsList)
            is app.documents.flow.DateFiltersLoaded -> app.documents.flow.DateFiltersResult(effect.dateFilterItemsList)
            is app.documents.flow.CustomerFiltersLoaded -> app.documents.flow.CustomerFiltersResult(effect.customerFilterItemsList)
        }
}
