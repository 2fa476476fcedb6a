/*
 * Identity map from wish to action, returning each wish unchanged.
 */
package documents.signing

@Suppress("ObjectPropertyName")
class WishIdentity<A : ConfirmationBySmsData> : Function1<A, A> {
	companion object {
		private val IDENTITY = WishIdentity<Nothing>()
		@Suppress("UNCHECKED_CAST")
		operator fun <A : ConfirmationBySmsData> invoke() : WishIdentity<A> = IDENTITY as WishIdentity<A>
	}
	override fun invoke(wish: A): A = wish
}
