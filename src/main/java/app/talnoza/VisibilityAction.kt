package app.talnoza

/**
 * What the TalnoZa approval screen's feature is asked to do: the lifecycle and visibility actions
 * (field-less singletons), a subscription to keep ([DisposeAction]) or a failure ([ErrorAction]).
 * [ActionReducer] turns each into an [EffectBase].
 */
abstract class VisibilityAction
