/*
 * Turns a filters-screen UI event into a filter action. A DocumentFilterEvent carries its chosen
 * filter into SelectDocumentFilterAction. Each marker singleton maps to one fixed action: reset,
 * load customers, load documents or load dates. Any other event throws IllegalArgumentException,
 * which names the event.
 */
package app.mapper2

import app.documents7.ConstraintContentLambda
import app.documents7.ApplyMarker as DatesEvent
import app.documents7.DefaultMarker
import app.documents7.DocumentFilterEvent
import app.documents7.EmptyMarker
import app.documents7.NullMarker
import app.filters2.FilterAction
import app.filters2.LoadCustomersAction
import app.filters2.LoadDatesAction
import app.filters2.LoadDocumentsAction
import app.filters2.ResetFiltersAction
import app.filters2.SelectDocumentFilterAction

class UiEventMapper : (ConstraintContentLambda) -> FilterAction {
    override fun invoke(uiEvent: ConstraintContentLambda): FilterAction {
        return when (uiEvent) {
            is DocumentFilterEvent -> SelectDocumentFilterAction(uiEvent.documentFilter)
            // The marker branches match by equality with the singleton instances. The type check
            // above runs first, so a DocumentFilterEvent never reaches these comparisons.
            EmptyMarker.INSTANCE -> ResetFiltersAction
            NullMarker.INSTANCE -> LoadCustomersAction
            DefaultMarker.INSTANCE -> LoadDocumentsAction
            DatesEvent -> LoadDatesAction
            else -> throw IllegalArgumentException("Not an event of the filters screen: $uiEvent")
        }
    }
}
