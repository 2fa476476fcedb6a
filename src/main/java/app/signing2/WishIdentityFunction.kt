/*
 * Maps each signing event to itself, returning the same instance.
 */
package app.signing2

/**
 * Passes wishes through unchanged.
 */
internal object WishIdentityFunction : (DocumentSigningEvent) -> DocumentSigningEvent {
    override fun invoke(wish: DocumentSigningEvent): DocumentSigningEvent = wish
}
