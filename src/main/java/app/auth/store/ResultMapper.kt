package app.auth.store

/**
 * The registration root's wishes are its actions: each goes to the actor as it is.
 */
object ResultMapper : (Action) -> Action {
    override fun invoke(wish: Action): Action = wish
}
