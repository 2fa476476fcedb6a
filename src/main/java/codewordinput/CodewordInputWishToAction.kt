package codewordinput

import codeword.Wish

/** The codeword step's one action: carry out what the user wished. */
class ExecuteWish(val wish: Wish)

/** The codeword step's wishes, each as the action that carries it out. */
object CodewordInputWishToAction : (Wish) -> ExecuteWish {
    override fun invoke(wish: Wish): ExecuteWish = ExecuteWish(wish)
}
