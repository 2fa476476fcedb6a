package app.amount

/**
 * Effects of the service line editor: StateReducer folds them into State and EffectToCommandMapper
 * turns the ones with an outside consequence into commands.
 */
sealed class Effect

/**
 * The line with this [id] is to be loaded.
 */
class LoadItem(val id: Int) : Effect()
