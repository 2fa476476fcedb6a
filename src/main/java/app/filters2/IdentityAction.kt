/*
 * Passes each wish through unchanged as the filter action; identity is one shared instance.
 */
package app.filters2


class IdentityAction : Function1<FilterAction, FilterAction> {
  companion object {
    val identity = IdentityAction()
  }

  override fun invoke(wish: FilterAction): FilterAction = wish
}
