/*
 * Returns each profile action unchanged; Holder keeps one shared instance.
 */
package profile2

class ActionIdentity : (ProfileAction) -> ProfileAction {

    object Holder {
        val IDENTITY = ActionIdentity()
    }

    override fun invoke(wish: ProfileAction): ProfileAction = wish
}
