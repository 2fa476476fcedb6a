package app.nav

/**
 * News for Help: the tax service has not finished registering the app's permissions, so the
 * screen shows that the re-registration is still under way.
 */
internal object ProgressResult : Result()
