package app.mvi.reducer;

/**
 * News of the unregistration screen's feature: the view to show (EventDispatcher passes Detail on
 * as ShowDetail and Browse as ShowBrowse).
 */
public abstract sealed class ConstraintContentLambda permits Detail, Browse {
}
