/*
 * Event wrapping a c_2 handle, built by WishMapper.subscribeMapper.
 */
package emailconfirm

import ba.c_2

class Subscribed(
    val disposable: c_2,
) : EmailEvent()
