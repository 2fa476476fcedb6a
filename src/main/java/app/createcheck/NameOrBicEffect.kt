/*
 * Effect leaving state unchanged; EffectMapper turns it into BankSearchResult.
 */
package app.createcheck

class NameOrBicEffect(val nameOrBic: String) : UiEffect()
