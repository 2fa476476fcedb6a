package app.talnoza

/**
 * What [ActionReducer] produces and [EffectReducer] applies to [ScreenState]: a subscription to
 * keep while loading ([DisposableEffect]), a failure ([ErrorEffect]) or a field-less step;
 * [EffectToActionMapper] turns some of them into news ([BaseToken]).
 */
abstract class EffectBase
