package routing

import app.acts2.ActsListInteractor
import app.backstack.Backstack
import com.bumptech.glide.b
import password.auth.ConstraintContentLambda

/**
 * A screen's callback that moves its parent's back stack ([interactor]'s): kind 1 is the password
 * sign-in's "forgot password", which opens the codeword check over the password.
 */
class InteractorCallback(
    private val interactor: ActsListInteractor,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> b.L(interactor.source as Backstack, ConstraintContentLambda)
            else -> throw IllegalArgumentException("No callback kind $kind")
        }
    }
}
