package app.servicecheck.store

import app.rx.StartSignalFunction0
import operators.EmptyCompletable

internal class ServiceCheckBootstrapper(val useCache: Boolean) : StartSignalFunction0() {
    /**
     * With useCache nothing is emitted at start; otherwise InitialWish is emitted.
     */
    override fun createActions() =
        if (useCache) EmptyCompletable.instance!! else com.bumptech.glide.b.y(InitialWish)
}
