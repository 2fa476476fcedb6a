package app.root2

import app.root.RefreshWish

/**
 * Work the root interactor posts to the main thread when the network layer asks for it, one a
 * [kind]: [FORCED_LOGIN] (0) ends the session at once (the server no longer accepts its tokens),
 * after which the session feature's news leads back to sign-in; [UPDATE_REQUIRED] (1) shows the
 * block screen that asks to update the app.
 */
class RootTask(
    private val interactor: RootInteractor,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            FORCED_LOGIN -> interactor.feature.accept(RefreshWish(true))
            else -> interactor.backstack.newRoot(BlockScreenRoute)
        }
    }

    companion object {
        const val FORCED_LOGIN = 0
        const val UPDATE_REQUIRED = 1
    }
}
