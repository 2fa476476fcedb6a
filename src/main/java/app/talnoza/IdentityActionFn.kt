/*
 * Identity mapping that returns each visibility action unchanged.
 */
package app.talnoza

object IdentityActionFn : (VisibilityAction) -> VisibilityAction {
    override fun invoke(wish: VisibilityAction): VisibilityAction = wish
}
