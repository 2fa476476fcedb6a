// Stand-in for the shrunk name of Retrofit's RxJava 2 call-adapter factory: the app's API
// interfaces return Observable, Single, Completable, Maybe and Flowable, which
// retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory adapts; seen as an OriginCallAdapterFactory
// so that CallAdapterFactoryWrapper can wrap what it makes.
package calladapter

import adapter.OriginCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object DefaultCallAdapterFactory {

    /** Adapters for RxJava 2 types that run each call synchronously on the subscribing thread. */
    @JvmStatic
    fun create(): OriginCallAdapterFactory = OriginCallAdapterFactory(RxJava2CallAdapterFactory.create())
}
