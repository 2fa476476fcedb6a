package app.settings.rootsettings

import app.parcel4.CancelReasons

/**
 * Reasons list loaded with success
 */
class ReasonsLoadedEffect(val unRegistrationReasonsListModel: CancelReasons) : RootSettingsEffect()
