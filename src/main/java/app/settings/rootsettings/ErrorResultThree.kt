/*
 * Carries a Throwable as one of the root settings results.
 */
package app.settings.rootsettings

class ErrorResultThree(
    val cause: Throwable
) : RootSettingsResult()
