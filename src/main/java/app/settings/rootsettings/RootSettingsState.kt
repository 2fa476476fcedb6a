package app.settings.rootsettings

import app.model.ModelBase
import app.parcel4.CancelReasons

/**
 * The settings root's state ([RootSettingsReducer]): whether its button is enabled, whether a
 * request is in progress, and the unregistration reasons once loaded (an [ItemSelectedEvent]
 * looks its reason code up there).
 */
data class RootSettingsState(
    val isButtonEnabled: Boolean,
    val isRequestProgress: Boolean,
    val unRegistrationReasonsListModel: CancelReasons?,
) : ModelBase()
