package app.splash

import splash.view.SplashViewModel

/**
 * The splash node's binding transformers, numbered as the first commit numbers them: kind
 * [STATE_TO_VIEW_MODEL] (25) maps the feature's state to the view's [SplashViewModel]; kind
 * [EVENT_TO_WISH] (24) maps the view's events to the feature's wishes. The splash view takes no
 * input (its only event, app.splash.view.SplashClose, closes it), so no event becomes a wish.
 */
class SplashTransformer(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        STATE_TO_VIEW_MODEL -> SplashViewModel
        EVENT_TO_WISH -> null
        else -> throw IllegalArgumentException("No splash transformer of kind $kind")
    }

    companion object {
        const val EVENT_TO_WISH = 24
        const val STATE_TO_VIEW_MODEL = 25
    }
}
