/*
 * Effect that carries the c_2 value SelfEmployedActor receives from its request streams.
 */
package selfemployed.launcher

import ba.c_2

class DisposableEffect(val disposable: c_2): Effect()
