package app.bankaccount2

/**
 * The bank data form's reducer: the form's next [State] after an [AccountEffect].
 */
typealias AccountReducerFunction = (State, AccountEffect) -> State
