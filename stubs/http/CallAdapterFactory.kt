// Stand-in for Retrofit's shrunk call-adapter factory base under the name "http": Retrofit's own
// CallAdapter.Factory, whose get() is named createCallAdapter by the app's factories.
package http

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

abstract class CallAdapterFactory : CallAdapter.Factory() {

    /** The adapter for an API method returning [returnType], or null to let the next factory try. */
    abstract fun createCallAdapter(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>?

    final override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        createCallAdapter(returnType, annotations, retrofit)
}
