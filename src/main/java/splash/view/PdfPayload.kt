package splash.view

import io.reactivex.functions.Consumer

/**
 * What the splash node binds its feature's state to: the splash view takes each [SplashViewModel]
 * the feature's state maps to.
 */
interface PdfPayload : Consumer<SplashViewModel>
