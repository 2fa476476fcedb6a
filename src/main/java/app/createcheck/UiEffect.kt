package app.createcheck

/**
 * Effects of the create-receipt feature (CreateCheckStore): the income type, client, date and
 * service lines changed, the receipt being sent, sent or failed; StateReducer folds them into
 * IncomeState and EffectMapper turns some into CheckResult.
 */
sealed class UiEffect
