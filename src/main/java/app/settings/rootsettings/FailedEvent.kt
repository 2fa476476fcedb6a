/*
 * Wraps a Throwable as one of the root settings effects.
 */
package app.settings.rootsettings

class FailedEvent(
    val cause: Throwable
) : RootSettingsEffect()
