/*
 * Effect whose text StateReducer stores as nameClient; EffectMapper returns null.
 */
package app.createcheck

class NameEffect(val text: String) : UiEffect()
