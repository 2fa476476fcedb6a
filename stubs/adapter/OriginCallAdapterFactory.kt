// Stand-in for Retrofit's shrunk name of a plain call-adapter factory seen through the app's
// CallAdapterFactory base (http.CallAdapterFactory): it hands every return type to the Retrofit
// factory it was made with.
package adapter

import http.CallAdapterFactory
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

open class OriginCallAdapterFactory(private val factory: CallAdapter.Factory) : CallAdapterFactory() {

    override fun createCallAdapter(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        factory.get(returnType, annotations, retrofit)
}
