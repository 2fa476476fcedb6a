/*
 * Two shared lambdas: one wraps c_2 in Subscribed, the other returns a Wish unchanged.
 */
package emailconfirm

import ba.c_2

object WishMapper {
    val subscribeMapper: (c_2) -> EmailEvent = { Subscribed(it) }

    val identityMapper: (Wish) -> Wish = { it }
}
