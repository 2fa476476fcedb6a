package app.settings.rootsettings

import com.badoo.mvicore.feature.BaseFeature as FeatureStore
import app.settings.rootsettings.RootSettingsResult as RootSettingsNews

/**
 * Стор бизнес логики экрана (управление состоянием)
 * Используется для манипуляций бизнес логикой экрана (состояние, действия)
 */
class RootSettingsFeature(
    initialState: RootSettingsState,
    actor: RootSettingsActor,
    val bootstrapper: RootSettingsBootstrapper,
) : FeatureStore<RootSettingsWish, RootSettingsWish, RootSettingsEffect, RootSettingsState, RootSettingsNews>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = IdentityWishMapper.IDENTITY,
    actor = actor,
    reducer = RootSettingsReducer(),
    newsPublisher = EffectToNewsMapper()
)
