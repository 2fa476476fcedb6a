package app.store

/**
 * The taxes root's wishes are its actions: each is passed on as it is.
 */
object WishToAction : (Action) -> Action {
    override fun invoke(wish: Action): Action = wish
}
