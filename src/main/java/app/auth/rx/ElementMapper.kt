package app.auth.rx

import z9.f
import z9.k_2
import z9.n_2

class ElementMapper(val mapper: (Any?) -> Any?) : Function1<Any?, Any?> {
    /**
     * The element must be an n_2. It is wrapped by k_2.v and then mapped through mapper via
     * ResultMapper kind 0.
     */
    override fun invoke(element: Any?): Any {
        return k_2.wrap(element as n_2<Any?>)
            .f(ResultMapper(this, 0))
    }

    override fun toString(): String {
        return mapper.toString()
    }
}
