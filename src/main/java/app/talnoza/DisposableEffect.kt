/*
 * Effect carrying the disposable that EffectReducer stores as a Loading result.
 */
package app.talnoza

class DisposableEffect(val disposable: ba.c_2) : EffectBase()
