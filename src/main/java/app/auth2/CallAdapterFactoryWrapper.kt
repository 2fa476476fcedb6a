/*
 * Decorates another call adapter factory so that each adapter it produces is passed through the
 * wrap lambda, and callers receive the transformed adapter.
 */
package app.auth2

import adapter.OriginCallAdapterFactory
import http.BaseCallAdapter as CallAdapter
import http.CallAdapterFactory
import retrofit2.Retrofit
import java.lang.reflect.Type
import app.network2.ApiCallLambda as CompositeLambda

/**
 * @param wrap is lambda which transform CallAdapter instance
 */
class CallAdapterFactoryWrapper(origin: OriginCallAdapterFactory,
                                private val wrap: CompositeLambda): CallAdapterFactory() {
    private val delegate: CallAdapterFactory = origin

    override fun createCallAdapter(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter? {
        // When the delegate returns null, null is returned and wrap is not called; otherwise
        // wrap's result is cast to CallAdapter.
        return delegate.createCallAdapter(returnType, annotations, retrofit)?.let {
            wrap(it) as CallAdapter
        }
    }
}
