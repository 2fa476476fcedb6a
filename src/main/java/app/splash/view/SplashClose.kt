package app.splash.view

/**
 * The splash view's event that the splash is to be closed; it emits it when the splash feature
 * publishes feature.wish.WishRejected.
 */
object SplashClose
