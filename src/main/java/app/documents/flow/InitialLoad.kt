/*
 * Supplies the first action stream: when flag is false, a single FiltersChanged with refresh set;
 * when flag is true, u_2.d.
 */
package app.documents.flow

import la.u_2
import z9.k_2
import io.reactivex.Observable

class InitialLoad(val flag:Boolean): () -> k_2<*> {
    override fun invoke(): k_2<*> = if (flag) u_2.d
                                    else Observable.just(FiltersChanged(refresh = true))
}
