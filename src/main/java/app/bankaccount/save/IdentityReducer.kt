/*
 * Returns the state unchanged for every save effect, so no effect ever alters State.
 */
package app.bankaccount.save

class IdentityReducer : (State, SaveEffect) -> State {
    override fun invoke(state: State, effect: SaveEffect): State = when (effect) {
        is SubmitBankAccount,
        is DismissedEffect,
        is KnownFailure,
        is UnknownFailure,
        is NoopEffect -> state
    }
}
