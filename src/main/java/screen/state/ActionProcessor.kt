/*
 * Maps each action plus the current State to a one-item Observable of an effect. Confirm and
 * initial events check isFirstOnResumeCall before anything else, so the first-resume branch wins
 * whatever screenState holds.
 */
package screen.state

import io.reactivex.Observable.just
import io.reactivex.Observable

internal class ActionProcessor : (State, TaxAccessEffect) -> Observable<*> {
    override fun invoke(
        state: State,
        action: TaxAccessEffect
    ): Observable<*> = when (action) {
        is TaxAccessConfirmEvent ->
            if (state.isFirstOnResumeCall) {
                just(FocusState)
            } else {
                just(ConfirmEffect)
            }

        is TaxAccessInitialEvent ->
            if (state.isFirstOnResumeCall) {
                // MessageType makes StateReducer clear isFirstOnResumeCall, so later initial
                // events reach the screenState checks.
                just(MessageType)
            } else if (state.screenState == BasicTextFieldContent.CONFIRM) {
                // Example: not first resume and screenState CONFIRM gives ViewEvent; any other
                // screen state gives PlaceholderSlots.
                just(ViewEvent)
            } else {
                just(PlaceholderSlots)
            }

        is DisposableAction ->
            just(RegisterDisposableEffect(action.disposable))

        is ErrorAction ->
            just(ShowErrorEffect(action.cause))

        is SheetAction ->
            just(ConstraintContentLambda)

        is TaxAccessRetryEvent ->
            just(SnackbarEffect)
    }
}
