package splash.view

/**
 * What the splash view shows of the splash feature's state. The state carries nothing, so neither
 * does this; each one makes the view lay its logo out again.
 */
object SplashViewModel
