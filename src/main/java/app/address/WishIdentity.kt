/*
 * Passes each Status wish through unchanged as the action.
 */
package app.address

object WishIdentity : (Status) -> Status {
    override fun invoke(wish: Status): Status = wish
}
