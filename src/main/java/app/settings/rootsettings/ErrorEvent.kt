/*
 * Wraps a Throwable as one of the root settings effects.
 */
package app.settings.rootsettings

class ErrorEvent(
    val cause: Throwable
) : RootSettingsEffect()
